/*
 * Callbacks for the track share sheet's three share targets and its cancel button.
 */
package com.melravio.babycould.widget.popup;

public interface TrackShareListener {
	void onShareQq();

	void onShareWeixin();

	void onShareMessage();

	void onShareCancel();
}
