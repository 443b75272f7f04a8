/*
 * Confirm handler for the trial dialog. It shows the loading dialog, sends a trial request with
 * the last known location or "0","0", and sets BabyApplication.isPaused to true. Cancel does
 * nothing.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.widget.dialog.DialogCallback;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class LoginExperienceCallback implements DialogCallback {
    final LoginClickListener listener;
    LoginExperienceCallback(LoginClickListener listener) {
        this.listener=listener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        LoadingDialog.show(listener.activity.activityContext);
        if(listener.activity.lastLocation == null){
            listener.activity.thirdPartyLoginRequest.requestTrial("0","0");
        }else{
            // A location with either coordinate exactly 0 is sent as "0","0", just like a missing
            // one; for example, latitude 0 with longitude 113.2 is sent as zeros.
            if(listener.activity.lastLocation.latitude != 0 && listener.activity.lastLocation.longitude != 0){
                listener.activity.thirdPartyLoginRequest.requestTrial(""+listener.activity.lastLocation.latitude,""+listener.activity.lastLocation.longitude);
            }else{
                listener.activity.thirdPartyLoginRequest.requestTrial("0","0");
            }
        }
        BabyApplication.isPaused=true;
    }
}
