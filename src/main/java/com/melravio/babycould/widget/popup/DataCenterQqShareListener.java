/*
 * Holds the ShareCallback given at construction. The click dismisses the sheet through
 * PopupManager first and only then calls onShareQq on that callback.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the data-center share sheet, then hands the QQ share to the callback.
 */
final class DataCenterQqShareListener implements View.OnClickListener {
	final ShareCallback callback;

	DataCenterQqShareListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
		callback.onShareQq();
	}
}
