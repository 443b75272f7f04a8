/*
 * Delivers messages to a BaseFragmentActivity held only through a weak reference, so a pending
 * message does not keep the activity in memory; once the activity has been collected, its messages
 * are dropped.
 */
package com.melravio.babycould.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Forwards messages to a weakly referenced activity.
 */

@SuppressLint("HandlerLeak")
public class ActivityHandler extends Handler {
	private WeakReference<BaseFragmentActivity>  activityRef;
	ActivityHandler(BaseFragmentActivity activity) {
		activityRef = new WeakReference<BaseFragmentActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		BaseFragmentActivity activity = activityRef.get();
        if (activity != null) {
        	activity.handleMessage(msg);
        }
	}
}
