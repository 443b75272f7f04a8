/*
 * Confirm-button handler for the bind popup: it closes the popup first and then calls the supplied
 * callback, so the callback runs after the popup is gone.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class BindConfirmClickListener implements View.OnClickListener {

	final BindConfirmCallback callback;

	BindConfirmClickListener(BindConfirmCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissBindPopup();
		callback.onConfirm();
	}

}
