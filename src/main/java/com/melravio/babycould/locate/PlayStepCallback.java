/*
 * Last step of the seek camera sequence: once the zoom animation finishes, the presenter shows its
 * current marker. A cancelled zoom shows nothing.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.AMap;

class PlayStepCallback implements AMap.CancelableCallback {
	final ZoomThenPlayCallback owner;

	PlayStepCallback(ZoomThenPlayCallback zoomThenPlayCallback) {
		this.owner = zoomThenPlayCallback;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onFinish() {
		owner.owner.showCurrentMarker();
	}
}
