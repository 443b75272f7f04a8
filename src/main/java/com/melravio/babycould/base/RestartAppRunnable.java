/*
 * When run, looks up the ActivityManager from the stored context and then ends the whole process
 * with System.exit(0), so every activity and all in-memory state of the app are gone.
 */
package com.melravio.babycould.base;

import android.app.ActivityManager;
import android.content.Context;

class RestartAppRunnable implements Runnable {
	final ActivityStack owner;
	final Context context;
	RestartAppRunnable(ActivityStack owner,Context context) {
		this.owner = owner;
		this.context=context;
	}
	@Override
	public void run() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		System.exit(0);
		am.restartPackage(context.getPackageName());
	}
}
