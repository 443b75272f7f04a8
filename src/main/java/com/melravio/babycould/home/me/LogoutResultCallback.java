/*
 * Clears the signed-in state once the logout request answers, then closes the settings screen with
 * result code 258.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.LogoutCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class LogoutResultCallback implements LogoutCallback {
    final SettingsActivity activity;

    LogoutResultCallback(SettingsActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onResult(ResponseBean result) {
        LoadingDialog.hide();
        BabyApplication.currentUser = null;
        BabyStore.clearAll();
        // keep the phone number so it survives the cleared user data
        String phone = PreferenceStore.getAppString(this.activity.activityContext, "phone");
        // The lock preference is removed under the saved phone number, so the phone must be read
        // before anything is cleared.
        PreferenceStore.removeLockPref(this.activity.activityContext, phone);
        // The token is emptied and a blank UserBean is saved, then the phone number is written
        // back.
        PreferenceStore.putEmptyStringPref(this.activity.activityContext, "token");
        PreferenceStore.saveUser(this.activity.activityContext, new UserBean());
        PreferenceStore.putStringPref(this.activity.activityContext, "phone", phone);
        this.activity.setResult(258);
        this.activity.closeAllActivities();
    }
}
