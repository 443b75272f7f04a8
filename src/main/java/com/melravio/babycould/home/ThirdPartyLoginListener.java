/*
 * Receives the result of a third-party authorization on the Me page. When the result is present,
 * it shows a loading dialog and sends the platform, tags, lifetime, access token and device id to
 * the server bind request. A null result does nothing.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class ThirdPartyLoginListener implements ShareCallback {
    final MeFragment fragment;

    ThirdPartyLoginListener(MeFragment f) {
        fragment = f;
    }

    @Override
    public void onAuthResult(ThirdPartyBean authBean) {
        if (authBean != null) {
			
			String platform = authBean.getPlat();
            String tags = authBean.getU_tags();
            String lifetime = authBean.getLifetime();
            String accessToken = authBean.getAccess_token();
            // The dialog stays up until the bind callback hides it.
            LoadingDialog.show(fragment.context);
            fragment.oauthBindRequest.bindOAuth(accessToken,platform, tags, lifetime, BabyApplication.deviceId);
        }
    }
}
