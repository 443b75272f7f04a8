/*
 * Counts down on FindPasswordActivity's getCodeButton. Each tick replaces the button text with the
 * whole seconds remaining plus a suffix string. On finish the button is made clickable and enabled
 * again, with its blue text, default label and background.
 */
package com.melravio.babycould.system;

import android.os.CountDownTimer;

import com.melravio.babycould.R;

class ValidationCountDownTimer3 extends CountDownTimer {
    final FindPasswordActivity activity;

    public ValidationCountDownTimer3(FindPasswordActivity activity, long millisInFuture,
                                     long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setTextColor(activity.getResources()
                .getColor(R.color.app_color_blue));
        activity.getCodeButton.setText(R.string.validation_get_code);
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setBackgroundResource(R.drawable.bg_getcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows 59.
        activity.getCodeButton.setText(millisUntilFinished / 1000 + activity.activityContext.getString(R.string.validation_remain_time));
    }
}
