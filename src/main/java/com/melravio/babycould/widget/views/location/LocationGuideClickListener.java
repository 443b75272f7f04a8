/*
 * Click handler for the popup's location guide area. It only forwards each click to the optional
 * callback, so a null callback makes clicks do nothing.
 */
package com.melravio.babycould.widget.views.location;

import android.view.View;

class LocationGuideClickListener implements View.OnClickListener {
	final PopupMessageView popupView;
	final LocationGuideCallback callback;

	LocationGuideClickListener(final PopupMessageView popupView, final LocationGuideCallback callback) {
		this.popupView = popupView;
		this.callback = callback;
	}

	@Override
	public void onClick(final View view) {
		if (callback != null) {
			callback.onActionTriggered();
		}
	}
}
