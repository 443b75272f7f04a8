/*
 * Counts down the wait before another code can be requested. Each tick shows the seconds left on
 * the get-code button, and the finish makes the button clickable and blue again.
 */
package com.melravio.babycould.home.me;

import android.os.CountDownTimer;

import com.melravio.babycould.R;

class ValidationCountDownTimer extends CountDownTimer {
	
	final AddRelativeActivity activity;

	public ValidationCountDownTimer(AddRelativeActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeText.setClickable(true);
		activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.app_color_blue));
		activity.getCodeText.setText(R.string.get_val);
		activity.getCodeText.setEnabled(true);
		activity.getCodeText.setBackgroundResource(R.drawable.bg_getcode);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59,400 ms left shows as 59.
		activity.getCodeText.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

}
