/*
 * Delayed runnable that runs after a new pattern is saved. It sets BabyApplication.isDevMode to
 * false and then closes activityContext, which the cast requires to be an Activity.
 */
package com.melravio.babycould.system;

import android.app.Activity;

import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.utils.ActivityUiUtils;

class LockSettingsFinishTask implements Runnable {
    final LockSettingsPatternListener listener;
    LockSettingsFinishTask(LockSettingsPatternListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        BabyApplication.isDevMode=false;
        ActivityUiUtils.closeActivity((Activity)listener.activity.activityContext);
    }
}
