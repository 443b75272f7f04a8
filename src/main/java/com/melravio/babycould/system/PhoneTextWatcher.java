/*
 * Watches RegisterActivity's phone field. After each edit it checks for an eleven-digit number
 * that differs from the activity's stored phone while the code button is not clickable. In that
 * case it cancels the activity's countdown and restores the button.
 */
package com.melravio.babycould.system;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 手机号输入框
 */
class PhoneTextWatcher implements TextWatcher {
	/**
	 * Held for its phone, countDownTimer, getCodeText and resetCodeButton. A null or empty phone
	 * stops the check before any other field is read.
	 */
	final RegisterActivity activity;

	PhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A new number after a code was sent stops the countdown, so a code can be asked for it.
		if (!TextUtils.isEmpty(activity.phone) && s.length() == 11 && !activity.phone.equals(s.toString())
				&& !activity.getCodeText.isClickable()) {
			activity.countDownTimer.cancel();
			activity.resetCodeButton();
		}
	}
}
