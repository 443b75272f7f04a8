/*
 * Handles the server answer after a third-party bind. When the response is a UserBean, it is
 * stored in preferences and in BabyApplication, and the Me page redraws its bind status. Otherwise
 * the cast throws, and the catch shows the server message, or a login-error string when that
 * message is empty.
 */
package com.melravio.babycould.home;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.OAuthBindCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class UserInfoResponseListener implements OAuthBindCallback {
    final MeFragment fragment;
    UserInfoResponseListener(MeFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(ResponseBean response) {
        LoadingDialog.hide();
        // Any response that is not a UserBean ends up in the catch block.
        try {
            UserBean user = (UserBean) response;
            // An empty QR value in the answer is replaced by the QR string already stored in
            // preferences, so saving does not drop it.
            if (TextUtils.isEmpty(user.getUser_qr())) {
                user.setUser_qr(PreferenceStore.getAppString(fragment.context, "user_qr"));
            }
            PreferenceStore.saveUser(fragment.context, user);
            BabyApplication.currentUser = user;
            fragment.refreshBindStatus();
        } catch (Exception e) {
            if (!TextUtils.isEmpty(response.msg)) {
                ActivityUiUtils.showToast(fragment.context, response.msg);
            }else {
                ActivityUiUtils.showToastRes(fragment.context, R.string.login_incorrect);
            }
        }
    }
}
