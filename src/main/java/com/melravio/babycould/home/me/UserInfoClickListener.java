/*
 * Routes taps on the user info screen: back calls confirmExit, the right button saves, the avatar
 * and its camera icon share the avatar dialog, and the password row opens the password change
 * page.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.system.ChangePasswordActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class UserInfoClickListener implements View.OnClickListener {
	
	final UserInfoActivity activity;

	UserInfoClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_base_left:
			activity.confirmExit();
			break;

		case R.id.btn_base_right:
			activity.saveInfo();
			break;

		case R.id.me_iv_userIcon:
		case R.id.me_v_camare:
			activity.showAvatarDialog();
			break;

		case R.id.user_change_pwd_ll:// 跳转到修改密码页面。
			Intent toChangePasswordActivity = new Intent(activity, ChangePasswordActivity.class);
			// The user's mobile number is passed to the password page as the "phone" extra.
			toChangePasswordActivity.putExtra("phone", activity.userBean.getMobi());
			ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, toChangePasswordActivity);
			break;

		default:
			break;
		}
	}
}
