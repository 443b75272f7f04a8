/*
 * Handles the reply to an ordinary account login. With flag 1 and an empty message, the reply is
 * cast to UserBean, passed to handleLogin, and then initJPush runs. Any other reply shows the
 * server message, or the generic login error when the message is empty. The loading dialog is
 * always hidden first.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.LoginCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class LoginUserResponseCallback implements LoginCallback {
    final LoginActivity activity;
    LoginUserResponseCallback(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        LoadingDialog.hide();
        if (response.flag == 1 && TextUtils.isEmpty(response.msg)) {
            try {
                UserBean userLoginBean = (UserBean) response;
                activity.handleLogin(userLoginBean);
                activity.initJPush();
                return;
            } catch (Exception e) {
                // Exceptions thrown by the cast, handleLogin or initJPush land here and fall
                // through to the error toast.
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(response.msg)) {
            ActivityUiUtils.showToast(activity.activityContext, response.msg);
        } else {
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.login_incorrect);
        }
    }
}
