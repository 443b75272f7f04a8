/*
 * Keeps the TrackShareListener passed to its constructor. Each click first asks PopupManager to
 * dismiss the track sheet, then makes one call on that listener.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the track share sheet, then hands the QQ share to the listener.
 */
final class TrackQqShareListener implements View.OnClickListener {
	final TrackShareListener callback;

	TrackQqShareListener(TrackShareListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissTrackShare();
		callback.onShareMessage(); // share code 16: QQ friend
	}
}
