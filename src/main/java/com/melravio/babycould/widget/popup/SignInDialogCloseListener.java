/*
 * Close-button handler that calls dismiss on the SignInDialog it was built with.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

class SignInDialogCloseListener implements View.OnClickListener {

	final SignInDialog dialog;

	SignInDialogCloseListener(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
