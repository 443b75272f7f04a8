/*
 * Handles the verification-code reply on RegisterActivity. Every failure branch resets the code
 * button, cancels the resend countdown and focuses codeEdit after a delay, so the user can try
 * again.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.api.CaptchaCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

/**
* 手机号检测回调
*/
class PhoneCheckCallback implements CaptchaCallback {
    PhoneCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        // Only flag 10003 is checked by value. Any other flag with a null msg, success included,
        // takes no branch, and the countdown keeps running.
        if (response.flag == 10003 /*手机号已经存在*/) {
            ActivityUiUtils.showToast(activity.activityContext, "该手机号已经存在，请重新输入");
            // 获取验证码按钮状态回退
            ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
            activity.resetCodeButton();
            activity.countDownTimer.cancel();
        } else if (response.msg != null) {
            // The two code-error suffixes reset the button without a toast, unlike the last
            // branch, which shows msg as it is. Matching is by suffix, so extra text before
            // "验证码错误" still lands here.
            if (response.msg.endsWith("验证码错误")) {
                activity.resetCodeButton();
                activity.countDownTimer.cancel();
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
            } else if (response.msg.endsWith("验证码失效")) {
                activity.resetCodeButton();
                activity.countDownTimer.cancel();
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
            } else {
                ActivityUiUtils.showToast(activity.activityContext, response.msg);
                activity.resetCodeButton();
                activity.countDownTimer.cancel();
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
            }
        }
    }

    private final RegisterActivity activity;
}
