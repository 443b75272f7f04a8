/*
 * Applies a successful user-info save to the shared current user and stores it, then closes with
 * result code 257. Failures show the server message.
 */
package com.melravio.babycould.home.me;

import android.text.TextUtils;

import com.melravio.babycould.api.UserEditCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ModifyUserInfoBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class UserInfoSaveCallback implements UserEditCallback {
	
	final UserInfoActivity activity;

	UserInfoSaveCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseBean responseBean) {
		LoadingDialog.hide();
		if (1 == responseBean.flag) {
			try {
				ModifyUserInfoBean info = (ModifyUserInfoBean) responseBean;
				UserBean user = BabyApplication.currentUser;
				// The picture value is replaced only when the reply carries a non-empty one, so an
				// edit to the name alone keeps the old picture.
				if (!TextUtils.isEmpty(info.getU_pic())) {
					user.setU_pic(info.getU_pic());
				}
				// The name is taken from the edit field, not from the reply.
				user.setU_name(activity.nickEdit.getText().toString());

				ActivityUiUtils.showToast(activity.activityContext, "修改成功");
				PreferenceStore.saveUser(activity.activityContext, user);
				activity.setResult(257);
				activity.closeAllActivities();
			} catch (Exception e) {
				// Any failure in this block, including a reply that is not a ModifyUserInfoBean,
				// shows the reply message and leaves the screen open.
				e.printStackTrace();
				ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
			}
		} else {
			ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
		}
	}
}
