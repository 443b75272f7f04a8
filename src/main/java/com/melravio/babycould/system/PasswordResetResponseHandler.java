/*
 * Handles the password-change reply for ChangePasswordActivity and hides the loading dialog first.
 * On flag 1 it stores extraText as the remembered phone, shows the success string and closes
 * activities. Otherwise it shows the server's message.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.PasswordChangeCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class PasswordResetResponseHandler implements PasswordChangeCallback {
    PasswordResetResponseHandler(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean data) {
        LoadingDialog.hide();
        if (data.flag == 1) {// 密码重置成功
            // extraText is saved only when it is non-empty, so an absent value leaves the
            // previously stored phone as it was.
            if (!TextUtils.isEmpty(activity.extraText)) {
                PreferenceStore
                        .putStringPref(activity.activityContext, "phone", activity.extraText);
            }
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.pwd_reset_succeed);

            activity.closeAllActivities();
        } else {// 密码重置失败
            ActivityUiUtils.showToast(activity.activityContext, data.msg);
        }
    }

    final ChangePasswordActivity activity;
}
