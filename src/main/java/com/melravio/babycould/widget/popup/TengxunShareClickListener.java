/*
 * Share-sheet button that starts the animated close of the data-center share window and then calls
 * the callback's Tengxun share method.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class TengxunShareClickListener implements View.OnClickListener {

	final ShareCallback shareCallback;

	TengxunShareClickListener(ShareCallback shareCallback) {
		this.shareCallback = shareCallback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
		shareCallback.onShareTengxun();
	}

}
