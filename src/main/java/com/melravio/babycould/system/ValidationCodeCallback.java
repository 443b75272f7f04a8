/*
 * Reports the result of requesting a verification code on ChangePasswordActivity. Flag 1 shows the
 * sent string. Failure shows msg, or a fallback error string when msg is empty, and then resets
 * the code button.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class ValidationCodeCallback implements CaptchaCallback {
    ValidationCodeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        if (response.flag == 1) {
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.validation_code_send_succeed);
        } else {
            if (!TextUtils.isEmpty(response.msg)) {
                ActivityUiUtils.showToast(activity.activityContext, response.msg);
            } else {
                ActivityUiUtils.showToastRes(activity.activityContext, R.string.back_json_error);
            }
            // The button is reset only on failure. After a successful send, the countdown keeps
            // running until ValidationCountDownTimer2 restores the button.
            activity.resetGetCodeButton();
        }
    }

    final ChangePasswordActivity activity;
}
