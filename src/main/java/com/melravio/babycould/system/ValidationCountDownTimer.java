/*
 * Countdown for the get-code text on the password recovery screen. Each tick shows the whole
 * seconds left. On finish the text is made clickable and enabled again and gets back its original
 * label, colour and background.
 */
package com.melravio.babycould.system;

import android.os.CountDownTimer;

import com.melravio.babycould.R;

class ValidationCountDownTimer extends CountDownTimer {
    final PasswordFindActivity activity;
    public ValidationCountDownTimer(PasswordFindActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeText.setClickable(true);
        activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.app_color_blue));
        activity.getCodeText.setText("获取验证码");
        activity.getCodeText.setEnabled(true);
        activity.getCodeText.setBackgroundResource(R.drawable.bg_getcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,800 ms left shows as 59.
        activity.getCodeText.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }
}
