package com.melravio.babycould.home.me;

import com.melravio.babycould.api.DisturbCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;

class DisturbSettingCallback implements DisturbCallback {
    final SettingsActivity activity;

    DisturbSettingCallback(SettingsActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResponse(ResponseBean result) {
        // On success the toggle keeps its new state and "disturb" is stored as sent: "1" on, "3" off.
        if (result.flag == 1) {
            ActivityUiUtils.showToast(this.activity.activityContext, "设置成功");
            PreferenceStore.putStringPref(this.activity.activityContext, "disturb", this.activity.msgReceiveOn ? "1" : "3");
            return;
        }
        // revert the toggle without triggering the change listener
        this.activity.soundOn = true;
        // Sets the toggle back to the opposite of msgReceiveOn, which is the state that was
        // requested.
        if (this.activity.msgReceiveOn) {
            this.activity.newMsgToggle.setChecked(false);
        } else {
            this.activity.newMsgToggle.setChecked(true);
        }
        // soundOn must be cleared again, or later user changes to the message toggle would be
        // ignored.
        this.activity.soundOn = false;
    }
}
