/*
 * Keeps the TrackShareListener passed to its constructor. Each click runs
 * PopupManager.dismissTrackShare first and then one listener call, so the listener runs only after
 * the dismissal has started.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the track share sheet, then hands the message share to the listener.
 */
final class TrackMessageShareListener implements View.OnClickListener {
	final TrackShareListener callback;

	TrackMessageShareListener(TrackShareListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissTrackShare();
		callback.onShareCancel(); // share code 20: WeChat timeline
	}
}
