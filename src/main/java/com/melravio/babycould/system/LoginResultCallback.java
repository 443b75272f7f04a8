/*
 * Handles the registration reply for FillUserInfoActivity. Success requires flag 1 and an empty
 * msg, and then the reply object itself is cast to UserBean and handed to onLoginResult.
 */
package com.melravio.babycould.system;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.RegisterCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

// 注册账号
class LoginResultCallback implements RegisterCallback {
    LoginResultCallback(FillUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseBean response) {
        LoadingDialog.hide();
        if (response.flag == 1 && TextUtils.isEmpty(response.msg)) {
            try {
                // A failed cast, or any other exception in this block, is printed and falls
                // through to the toast logic below. Since msg is empty on this path, that shows
                // R.string.login_incorrect.
                UserBean user = (UserBean) response;
                // The test is true for empty and non-empty tokens alike, so the token is set to
                // the session value in every case.
                if (TextUtils.isEmpty(user.getToken()) || !TextUtils.isEmpty(user.getToken())) {
                    user.setToken(user.getSession());
                }

                activity.onLoginResult(user);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(response.msg)) {
            ActivityUiUtils.showToast(activity.activityContext, response.msg);
        } else {
            ActivityUiUtils.showToastRes(activity.activityContext, R.string.login_incorrect);
        }
    }

    private final FillUserInfoActivity activity;
}
