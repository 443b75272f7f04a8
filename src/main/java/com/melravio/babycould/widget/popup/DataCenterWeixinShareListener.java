/*
 * Holds the ShareCallback given at construction. The click dismisses the sheet through
 * PopupManager first and then calls onShareWechat, so the sheet is always closed before the
 * callback runs.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the data-center share sheet, then hands the WeChat share to the callback.
 */
final class DataCenterWeixinShareListener implements View.OnClickListener {
	final ShareCallback callback;

	DataCenterWeixinShareListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
		callback.onShareWechat();
	}
}
