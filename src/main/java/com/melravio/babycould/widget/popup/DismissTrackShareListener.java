/*
 * Click handler that starts the animated close of the track share popup.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

final class DismissTrackShareListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		PopupManager.dismissTrackShare();
	}

}
