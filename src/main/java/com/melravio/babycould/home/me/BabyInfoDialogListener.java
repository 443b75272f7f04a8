/*
 * Answers a confirm dialog on the baby-info edit screen: confirm submits the edits, and cancel
 * closes the screens without submitting.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

class BabyInfoDialogListener implements DialogCallback {
	
	final BabyInfoEditActivity activity;

	BabyInfoDialogListener(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.submitBabyInfo();
	}

	@Override
	public void onCancel() {
		activity.closeAllActivities();
	}
}
