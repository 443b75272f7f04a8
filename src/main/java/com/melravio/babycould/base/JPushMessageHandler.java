/*
 * Runs the JPush alias and tag calls requested by messages, which is how the result callbacks
 * retry. Message what 1001 sets the alias from msg.obj with pushAliasCallback, and what 1002 sets
 * the tags from msg.obj with pushTagCallback. Other codes are only logged.
 */
package com.melravio.babycould.base;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class JPushMessageHandler extends Handler {
    final BabyApplication application;

    JPushMessageHandler(BabyApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            Log.d("JPush", "Set alias in handler.");
            // Each code passes only its own part, with null for the other, along with its own
            // result callback from the application.
            JPushInterface.setAliasAndTags(BabyApplication.appContext, (String) msg.obj, null, application.pushAliasCallback);
            break;

        case 1002:
            Log.d("JPush", "Set tags in handler.");
            JPushInterface.setAliasAndTags(BabyApplication.appContext, null, (Set<String>) msg.obj, application.pushTagCallback);
            break;

        default:
            Log.i("JPush", "Unhandled msg - " + msg.what);
        }
    }
}
