/*
 * Click handler holding the TrackShareListener it was built with. On click it closes the track
 * sheet through PopupManager and then makes a single call on that listener.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Cancel button of the track share sheet.
 */
final class TrackCancelListener implements View.OnClickListener {
	final TrackShareListener callback;

	TrackCancelListener(TrackShareListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissTrackShare();
		callback.onShareQq(); // shares nothing
	}
}
