/*
 * Holds the ShareCallback given at construction. On click it runs
 * PopupManager.dismissDataCenterShare before onShareSms, so the callback always runs with the
 * sheet already closed.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the data-center share sheet, then hands the message share to the callback.
 */
final class DataCenterMessageShareListener implements View.OnClickListener {
	final ShareCallback callback;

	DataCenterMessageShareListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
		callback.onShareSms();
	}
}
