/*
 * Keeps one delayed finish task on a main-thread handler. onActivity and onResume cancel the task
 * and post it again, while onPause and shutdown only cancel it, so the activity is finished only
 * after a full quiet period while it is resumed.
 */
package com.melravio.babycould.widget.zxing.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan screen after five minutes without a scan, to spare the battery.
 */
public class InactivityTimer {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finisher;

	public InactivityTimer(final Activity activity) {
		finisher = new FinishRunnable(activity);
	}

	public void onActivity() {
		// Removing the task before posting keeps at most one finish pending, so every call
		// restarts the countdown.
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void onPause() {
		handler.removeCallbacks(finisher);
	}

	public void onResume() {
		onActivity();
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}

	private static final class FinishRunnable implements Runnable {
		private final Activity activity;

		FinishRunnable(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.finish();
		}
	}
}
