/*
 * Handles the code-request reply on FillUserInfoActivity. Every failure path resets the get-code
 * button, cancels resendTimer and focuses codeInput after a delay.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.api.CaptchaCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class ValidationErrorCallback implements CaptchaCallback {
    ValidationErrorCallback(FillUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        // Only 10003 is checked by value. Any other flag with a null msg, success included, takes
        // no branch, and the countdown keeps running.
        if (response.flag == 10003 /*手机号已经存在*/) {
            ActivityUiUtils.showToast(activity.activityContext, "该手机号已经存在，请重新输入");
            // 获取验证码按钮状态回退
            ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeInput);
            activity.resetGetCodeButton();
            activity.resendTimer.cancel();
        } else if (response.msg != null) {
            // The two code-error suffixes reset the button without a toast. Any other non-null msg
            // is shown as it is before the same reset. Suffix matching lets prefixed messages
            // still reach these branches.
            if (response.msg.endsWith("验证码错误")) {
                activity.resetGetCodeButton();
                activity.resendTimer.cancel();
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeInput);
            } else if (response.msg.endsWith("验证码失效")) {
                activity.resetGetCodeButton();
                activity.resendTimer.cancel();
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeInput);
            } else {
                ActivityUiUtils.showToast(activity.activityContext, response.msg);
                activity.resetGetCodeButton();
                activity.resendTimer.cancel();
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeInput);
            }
        }
    }

    private final FillUserInfoActivity activity;
}
