/*
 * Runs the resend countdown on ChangePasswordActivity's getCodeTv, showing the seconds left plus a
 * localised suffix. When time runs out, it restores the button's look and clickability.
 */
package com.melravio.babycould.system;

import android.os.CountDownTimer;

import com.melravio.babycould.R;

// 验证码发送
class ValidationCountDownTimer2 extends CountDownTimer {
    public ValidationCountDownTimer2(ChangePasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division binds tighter than +, so 42,300 ms gives 42 first, and then the suffix string
        // is appended.
        activity.getCodeTv.setText(millisUntilFinished / 1000 + activity.activityContext
                .getString(R.string.validation_remain_time));
    }

    @Override
    public void onFinish() {
        // Clickable, colour, text, enabled state and background are restored together. Changing
        // only some of them would leave the button unlike its normal look.
        activity.getCodeTv.setClickable(true);
        activity.getCodeTv.setTextColor(activity.getResources().getColor(R.color.app_color_blue));
        activity.getCodeTv.setText(R.string.validation_get_code);
        activity.getCodeTv.setEnabled(true);
        activity.getCodeTv.setBackgroundResource(R.drawable.bg_getcode);
    }

    private final ChangePasswordActivity activity;
}
