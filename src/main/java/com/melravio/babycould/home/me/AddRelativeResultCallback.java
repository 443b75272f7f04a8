/*
 * Handles the server reply to an add-relative request. On success it turns push on and closes the
 * screens; otherwise it picks a message by searching the reply text.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.FamilyAddCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class AddRelativeResultCallback implements FamilyAddCallback {
	
	final AddRelativeActivity activity;

	AddRelativeResultCallback(AddRelativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseBean responseBean) {
		if (1 == responseBean.flag) {
			ActivityUiUtils.showToast(activity.activityContext, "添加成功");
			BabyApplication.getInstance().setPushEnabled(true);
			activity.closeAllActivities();
		} else if(responseBean.msg.contains("验证码错误")){				
			ActivityUiUtils.showToast(activity.activityContext, "验证码错误");
			ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.phoneEdit);
		} else if(responseBean.msg.contains("验证码失效")){
			ActivityUiUtils.showToast(activity.activityContext, "验证码失效");
			ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.phoneEdit);
		} else {
			ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
		}
	}
}
