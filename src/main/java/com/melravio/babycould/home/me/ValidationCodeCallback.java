/*
 * Handles the reply to a verification code request. On failure it shows the message, returns the
 * get-code button to its idle look and stops the countdown so the user can ask again.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class ValidationCodeCallback implements CaptchaCallback {
	
	final AddRelativeActivity activity;

	ValidationCodeCallback(AddRelativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseBean responseBean) {
		// A successful reply changes nothing here; the running countdown restores the button in
		// its onFinish.
		if (1 != responseBean.flag) {
			ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
			activity.getCodeText.setClickable(true);
			activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.app_color_blue));
			activity.getCodeText.setText(R.string.get_val);
			activity.getCodeText.setEnabled(true);
			activity.getCodeText.setBackgroundResource(R.drawable.bg_getcode);
			activity.countDownTimer.cancel();
		}
	}
}
