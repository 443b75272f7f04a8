/*
 * Handles the server answer to an unbind request. A flag of 1 clears the stored QQ status for
 * platform "3", or the Weibo status for any other platform. The user is then saved to preferences
 * and to BabyApplication, and the bind rows are redrawn; any other flag shows the server message.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.api.LogoutCallback2;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class UnbindResponseListener implements LogoutCallback2 {
    final MeFragment fragment;
    final String platform;

    UnbindResponseListener(MeFragment f, String platform) {
        this.fragment = f;
        this.platform = platform;
    }

    @Override
    public void onResponse(ResponseBean response) {
        // The loading dialog is hidden first, whatever the answer is.
        LoadingDialog.hide();
        if (response.flag == 1) {
            UserBean user = PreferenceStore.loadUserBean(fragment.context);
            // Any platform other than "3" counts as Weibo here.
            if ("3".equals(platform)) {
                user.setQq_status("");
            } else {
                user.setWb_status("");
            }
			PreferenceStore.saveUser(fragment.context, user);
            BabyApplication.currentUser = user;
            ActivityUiUtils.showToast(fragment.context, "解绑成功");
            fragment.refreshBindStatus();
        } else {
            ActivityUiUtils.showToast(fragment.context, response.msg);
        }
    }
}
