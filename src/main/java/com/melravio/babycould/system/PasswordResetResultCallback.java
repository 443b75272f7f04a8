/*
 * Handles the reset-password reply for ChangePasswordActivity. On flag 1 it keeps extraText as the
 * stored phone when present, shows the success string, sets result code 4 and closes activities.
 * Any other flag shows the server's message.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.ResetPasswordCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class PasswordResetResultCallback implements ResetPasswordCallback {
    PasswordResetResultCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseBean data) {
        LoadingDialog.hide();
        if (data.flag == 1) {// 密码重置成功
            if (!TextUtils.isEmpty(activity.extraText)) {
                PreferenceStore
                        .putStringPref(activity.activityContext, "phone", activity.extraText);
            }
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.pwd_reset_succeed);
            // The result code is set before closeAllActivities, so it is already in place when the
            // activity finishes and its result is delivered.
            activity.setResult(4);
            activity.closeAllActivities();
        } else {// 密码重置失败
            ActivityUiUtils.showToast(activity.activityContext, data.msg);
        }
    }

    final ChangePasswordActivity activity;
}
