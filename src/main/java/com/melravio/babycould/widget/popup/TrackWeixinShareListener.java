/*
 * Keeps the TrackShareListener passed to its constructor. Each click asks PopupManager to dismiss
 * the track sheet first, then calls onShareWeixin.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;

/**
 * Closes the track share sheet, then hands the WeChat share to the listener.
 */
final class TrackWeixinShareListener implements View.OnClickListener {
	final TrackShareListener callback;

	TrackWeixinShareListener(TrackShareListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		PopupManager.dismissTrackShare();
		callback.onShareWeixin();
	}
}
