/*
 * Handles the server reply to a third-party login. Success needs flag 1 and an empty message; the
 * reply is then cast to UserBean and handed, together with the original ThirdPartyBean, to
 * handleThirdPartyLogin. Any other reply, including one that fails the cast, shows the server
 * message or the generic login error.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.LoginCallback2;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class LoginThirdPartyResponseCallback implements LoginCallback2 {
    final LoginThirdPartyCallback callback;
    final ThirdPartyBean bean;
    LoginThirdPartyResponseCallback(LoginThirdPartyCallback callback, ThirdPartyBean bean) {
        this.callback=callback;
        this.bean=bean;
    }

    @Override
    public void onResponse(ResponseBean response) {

        // The dialog is hidden first so that every path, success or failure, clears the dialog
        // shown by LoginThirdPartyCallback.
        LoadingDialog.hide();
        if (response.flag == 1 && TextUtils.isEmpty(response.msg)) {
            try {
                UserBean userLoginBean = (UserBean) response;
                callback.activity.handleThirdPartyLogin(userLoginBean, this.bean);
                return;
            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        // A flag of 1 with a non-empty message still counts as a failure, and that message is
        // shown.
        if (!TextUtils.isEmpty(response.msg)) {
            ActivityUiUtils.showToast(callback.activity.activityContext, response.msg);
        } else {
            ActivityUiUtils.showToastRes(callback.activity.activityContext, R.string.login_incorrect);
        }
    }
}
