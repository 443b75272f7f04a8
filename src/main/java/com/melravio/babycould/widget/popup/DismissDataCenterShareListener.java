/*
 * A stateless click handler: every tap on the view it is set on only calls
 * PopupManager.dismissDataCenterShare.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Taps on the data-center share backdrop close it with the exit animation.
 */
final class DismissDataCenterShareListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		PopupManager.dismissDataCenterShare();
	}
}
