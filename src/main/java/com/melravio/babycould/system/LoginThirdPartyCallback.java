/*
 * Receives the result of a third-party authorisation and turns it into a login request; a null
 * bean sends nothing. Otherwise it builds a LoginRequest on the activity's request queue and
 * stores it as userInfoRequest. It then sends the token, platform, tags, lifetime and device id,
 * and passes the bean along to the reply handler.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.api.LoginRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class LoginThirdPartyCallback implements ShareCallback {
    final LoginActivity activity;
    LoginThirdPartyCallback(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAuthResult(ThirdPartyBean bean) {
        if (null != bean) {
            activity.userInfoRequest = new LoginRequest(
                    activity.activityContext,
                    activity.requestQueue,
                    new LoginThirdPartyResponseCallback(
                            this,
                            bean
                    )
            );
            activity.userInfoRequest.login(bean.getAccess_token(), bean.getPlat(), bean.getU_tags(), bean.getLifetime(), BabyApplication.deviceId);
            // The loading dialog is shown after the request is sent;
            // LoginThirdPartyResponseCallback hides it on reply.
            LoadingDialog.show(activity.activityContext);
        }
    }
}
