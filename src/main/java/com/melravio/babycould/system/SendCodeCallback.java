/*
 * Handles the reply to a request for a verification code on FindPasswordActivity, and acts only
 * when flag is not 1. It toasts the server's msg, or a generic resource string when msg is null or
 * empty, then calls resetGetCodeButton on the activity.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class SendCodeCallback implements CaptchaCallback {
    final FindPasswordActivity activity;

    SendCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean responseBean) {
        // A flag of 1 needs no action here, so success leaves the activity untouched.
        if (responseBean.flag != 1) {
            if (!TextUtils.isEmpty(responseBean.msg)) {
                ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
            } else {
                ActivityUiUtils.showToastRes(activity.activityContext, R.string.back_json_error);
            }
            activity.resetGetCodeButton();
        }
    }
}
