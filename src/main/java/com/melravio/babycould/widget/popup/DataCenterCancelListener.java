/*
 * Click handler for the data-center share sheet's cancel button. It dismisses the sheet through
 * PopupManager first and then calls onCancel on the callback it was built with.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Cancel button of the data-center share sheet.
 */
final class DataCenterCancelListener implements View.OnClickListener {
	final ShareCallback callback;

	DataCenterCancelListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
		callback.onCancel();
	}
}
