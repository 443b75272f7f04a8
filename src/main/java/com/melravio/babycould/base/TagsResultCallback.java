/*
 * Handles the result of a JPush tag request the way AliasResultCallback handles aliases. Success
 * is ignored and unknown codes are logged. Code 6002 reposts the tags as message 1002 after 60000
 * ms when a network is connected, without a timeout log line.
 */
package com.melravio.babycould.base;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.melravio.babycould.utils.DeviceInfoUtils;

import java.util.Set;

class TagsResultCallback implements TagAliasCallback {
    final BabyApplication application;

    TagsResultCallback(BabyApplication application) {
        this.application = application;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
        switch (responseCode) {
        case 0:
            // Nothing to do
            break;

        case 6002:
            // Failed and have to retry.
            if (DeviceInfoUtils.isNetworkConnected(BabyApplication.appContext)) {
                // The tags reported in this result are what JPushMessageHandler sends again for
                // what 1002.
                application.handler.sendMessageDelayed(application.handler.obtainMessage(1002, tags), 1000 * 60);
            } else {
                Log.i("JPush", "No network");
            }
            break;

        default:
            Log.e("JPush", "Failed with errorCode = " + responseCode);
        }
    }
}
