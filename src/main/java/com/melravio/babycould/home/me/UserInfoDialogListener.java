/*
 * Answers a confirm dialog on the user info screen: confirm saves, and cancel sets result code
 * 10087 and closes without saving.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

class UserInfoDialogListener implements DialogCallback {
	
	final UserInfoActivity activity;

	UserInfoDialogListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.saveInfo();
	}

	@Override
	public void onCancel() {
		activity.setResult(10087);
		activity.closeAllActivities();
	}
}
