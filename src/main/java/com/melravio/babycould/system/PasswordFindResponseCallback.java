/*
 * Handles the reply to a verification code request, and only acts on failure. It shows the server
 * message, or the generic reply error when the message is empty, then resets the code button so
 * that another request can be made. A flag of 1 does nothing here.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class PasswordFindResponseCallback implements CaptchaCallback {
    final PasswordFindActivity activity;
    PasswordFindResponseCallback(PasswordFindActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(ResponseBean responseObject) {
        if (responseObject.flag != 1) {
            if (!TextUtils.isEmpty(responseObject.msg)) {
                ActivityUiUtils.showToast(activity.activityContext, responseObject.msg);
            } else {
                ActivityUiUtils.showToastRes(activity.activityContext, R.string.back_json_error);
            }
            activity.resetCodeButton();
        }
    }
}
