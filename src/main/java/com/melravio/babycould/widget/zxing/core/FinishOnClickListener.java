/*
 * One object serves as both the click listener and the cancel listener of a dialog. It finishes
 * the activity on any button press or on cancel, so the which argument is never read.
 */
package com.melravio.babycould.widget.zxing.core;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity when the dialog's button is pressed or the dialog is cancelled.
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	private final Activity activity;

	public FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		activity.finish();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.finish();
	}
}
