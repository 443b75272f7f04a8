/*
 * Counts down the resend delay for the code button on FillUserInfoActivity. It relabels the button
 * on each tick and restores it through resetGetCodeButton when time runs out.
 */
package com.melravio.babycould.system;

import android.os.CountDownTimer;

// 验证码发送
class FillUserCountDownTimer extends CountDownTimer {
    public FillUserCountDownTimer(FillUserInfoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows 59 and the label reads "59秒后重新获取"
        // (retry in 59 seconds).
        activity.getCodeButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        activity.resetGetCodeButton();
    }

    private final FillUserInfoActivity activity;
}
