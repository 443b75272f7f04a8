/*
 * Answers a confirm dialog on the work-mode screen: confirm submits the currently selected mode,
 * and cancel closes without submitting.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

class ShoesWorkDialogListener implements DialogCallback {
	
	final ShoesWorkModeActivity activity;

	ShoesWorkDialogListener(ShoesWorkModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.submitWorkMode(activity.selectedMode);
	}

	@Override
	public void onCancel() {
		activity.closeAllActivities();
	}
}
