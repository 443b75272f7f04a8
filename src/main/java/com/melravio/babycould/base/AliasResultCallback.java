/*
 * Handles the result of a JPush alias-and-tags request. Success is ignored and unknown codes are
 * logged. Code 6002 schedules a retry one minute later through the application's handler, but only
 * if the device reports a network connection.
 */
package com.melravio.babycould.base;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.melravio.babycould.utils.DeviceInfoUtils;

import java.util.Set;

class AliasResultCallback implements TagAliasCallback {
    final BabyApplication application;

    AliasResultCallback(BabyApplication application) {
        this.application = application;
    }
    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        switch (responseCode) {
        case 0:
            // Nothing to do, set alias and tags operation success
            break;

        case 6002:
            // Failed and have to retry
            Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
            if (DeviceInfoUtils.isNetworkConnected(BabyApplication.appContext)) {
                // Message what 1001, carrying the alias, is the code JPushMessageHandler turns
                // back into a setAliasAndTags call; the delay is 1000 * 60 = 60000 ms.
                application.handler.sendMessageDelayed(application.handler.obtainMessage(1001, alias), 1000 * 60);
            } else {
                Log.i("JPush", "No network");
            }
            break;

        default:
            Log.e("JPush", "Failed with errorCode = " + responseCode);
            break;
        }
    }
}
