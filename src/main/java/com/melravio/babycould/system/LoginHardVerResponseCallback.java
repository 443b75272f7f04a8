/*
 * Handles the hardware version log reply during login and then continues with
 * progressHelper.checkUser for the stored target. On success it saves the reply time under
 * "Hard_Soft_ver_dateTime". If display is "1" and logs exist, it shows the update log dialog and
 * leaves checkUser to LoginUpdateLogCallback. Every other outcome, including a failed flag, goes
 * straight to checkUser.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.api.HardwareVerCallback;
import com.melravio.babycould.model.HardVerLogBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;

class LoginHardVerResponseCallback implements HardwareVerCallback {
    final LoginActivity activity;
    final String target;
    LoginHardVerResponseCallback(LoginActivity activity, String target) {
        this.activity=activity;
        this.target=target;
    }

    @Override
    public void onResult(ResponseBean response) {

        if (response.flag == 1) {
            HardVerLogBean hardVerLogBean = (HardVerLogBean) response;
            if (!TextUtils.isEmpty(hardVerLogBean.getTime())) {
                PreferenceStore.putStringPref(activity.activityContext,
                        "Hard_Soft_ver_dateTime", hardVerLogBean.getTime());
            }
            if (!TextUtils.isEmpty(hardVerLogBean.getDisplay()) && TextUtils.equals("1", hardVerLogBean.getDisplay())) {
                if (!TextUtils.isEmpty(hardVerLogBean.getLogs())) {
                    new CommonDialog().showUpdateDialog(activity.activityContext, new LoginUpdateLogCallback(this),
                            "智能模块更新日志", "", "确认", "", hardVerLogBean.getLogs(), 1, 0, 1);
                    // Returning here keeps checkUser from running twice; it runs once the dialog
                    // is confirmed.
                    return;
                }
            }
        }
        activity.progressHelper.checkUser(target);
    }
}
