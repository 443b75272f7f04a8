/*
 * Cancels the wrapped LoadingTask, interrupting it if it is running, when the progress dialog it
 * is attached to is cancelled.
 */
package com.melravio.babycould.share;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

	final LoadingTask loadingTask;

	LoadingCancelListener(LoadingTask loadingTask) {
		this.loadingTask = loadingTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		loadingTask.cancel(true);
	}

}
