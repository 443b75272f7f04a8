/*
 * Handles the server reply to saving baby info, hiding the loading dialog first whatever the
 * outcome.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.EditBabyCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class BabyInfoSaveCallback implements EditBabyCallback {
	
	final BabyInfoEditActivity activity;

	BabyInfoSaveCallback(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseBean responseBean) {
		LoadingDialog.hide();
		if (1 == responseBean.flag) {
			ActivityUiUtils.showToast(activity.activityContext, "修改成功");
			// The caller receives result code 769 only after a successful save. Failures keep the
			// screen open and show the server message.
			activity.setResult(769);
			activity.closeAllActivities();
		} else {
			ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
		}
	}
}
