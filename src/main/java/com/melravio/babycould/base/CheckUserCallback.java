/*
 * Receives the server's answer to LoginManager.checkUser for one phone number. While the manager
 * still has a context, it passes an answer with flag 1 to handleCheckUserResult along with that
 * phone. Any other flag, or an exception during routing, shows the server message and opens
 * LoginActivity.
 */
package com.melravio.babycould.base;

import com.melravio.babycould.api.GenericResponseListener;
import com.melravio.babycould.model.CheckUserBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class CheckUserCallback implements GenericResponseListener {
    final LoginManager loginManager;
    final String phone;

    CheckUserCallback(LoginManager lConfCallback, String phone) {
        super();
        this.loginManager = lConfCallback;
        this.phone = phone;
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (loginManager.context != null) {
            if (response.flag == 1) {
                // The cast to CheckUserBean and the routing both run inside the try, so a response
                // of another type also falls back to the login screen.
                try {
                    loginManager.handleCheckUserResult((CheckUserBean) response, phone);
                } catch (Exception e) {
                    e.printStackTrace();
                    ActivityUiUtils.showToast(loginManager.context, response.msg);
                    loginManager.goToLogin();
                }
            } else {
                ActivityUiUtils.showToast(loginManager.context, response.msg);
                loginManager.goToLogin();
            }

        }
    }
}
