/*
 * Handles the reply to a password-reset code check. A FindPasswordBean with flag 1 opens
 * ChangePasswordActivity, passing the session and the typed phone number. Any other reply type
 * ends up in the catch branch, which shows the server message as a toast.
 */
package com.melravio.babycould.system;

import android.content.Intent;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaListener;
import com.melravio.babycould.model.FindPasswordBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class PasswordFindSmsCallback implements CaptchaListener {
    final PasswordFindActivity activity;
    PasswordFindSmsCallback(PasswordFindActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(ResponseBean response) {
        try {
            // A reply that is not a FindPasswordBean makes this cast throw, which sends control to
            // the catch block.
            FindPasswordBean findPasswordBean = (FindPasswordBean) response;
            // Any other flag value does nothing: no screen opens and no message is shown.
            if (findPasswordBean.flag == 1) {
                Intent intent = new Intent(activity.activityContext, ChangePasswordActivity.class);
                intent.putExtra("session", findPasswordBean.session);
                intent.putExtra("phone", activity.phoneEdit.getText().toString());
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext,intent);
            }

        } catch (Exception e) {
            // Only these two messages use localized strings and move focus back to the code field;
            // any other message is shown as received.
            if ("验证码错误".equals(response.msg)) {
                ActivityUiUtils.showToastRes(activity.activityContext,R.string.validation_code_error);
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
            } else if ("验证码失效".equals(response.msg)) {
                ActivityUiUtils.showToastRes(activity.activityContext,R.string.validation_code_timeout);
                ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
            } else {
                ActivityUiUtils.showToast(activity.activityContext,response.msg);
            }
        }
    }
}
