/*
 * Handles the server's answer to a submitted verification code on FindPasswordActivity. It always
 * hides the loading dialog first. On flag 1 it opens ChangePasswordActivity for a result.
 * Otherwise, two known server messages become localized toasts and refocus the code field, and any
 * other message is toasted as sent.
 */
package com.melravio.babycould.system;

import android.content.Intent;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CaptchaListener;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class VerifyCodeCallback implements CaptchaListener {
    final FindPasswordActivity activity;

    VerifyCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseBean responseBean) {
        LoadingDialog.hide();
        if (responseBean.flag == 1) {
            Intent intent = new Intent(activity.activityContext, ChangePasswordActivity.class);
            // On success the msg field carries the session value that the next screen receives
            // under the key "session", alongside the phone number typed on this screen.
            intent.putExtra("session", responseBean.msg);
            intent.putExtra("phone", activity.phoneInput.getText().toString());
            // Request code 4 tags this launch when its result comes back.
            ActivityUiUtils.startActivityForResultWithAnim(activity, intent, 4);
            return;
        }
        // These literal server messages are matched exactly; any variation in wording falls
        // through to the raw toast at the end.
        if ("验证码错误".equals(responseBean.msg)) {
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.validation_code_error);
            ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeInput);
            return;
        }
        if ("验证码失效".equals(responseBean.msg)) {
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.validation_code_timeout);
            ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeInput);
            return;
        }
        ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
    }
}
