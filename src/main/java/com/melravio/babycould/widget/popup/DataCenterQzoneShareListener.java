/*
 * Holds the ShareCallback given at construction. The click dismisses the sheet through
 * PopupManager first and only then calls onShareQzone on that callback.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the data-center share sheet, then hands the QQ zone share to the callback.
 */
final class DataCenterQzoneShareListener implements View.OnClickListener {
	final ShareCallback callback;

	DataCenterQzoneShareListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
		callback.onShareQzone();
	}
}
