/*
 * Second step of moveToIndex's camera sequence: after the pan, it zooms to the precomputed level
 * over 800 ms, then hands over to PlayStepCallback. A cancel stops the chain.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;

class ZoomThenPlayCallback implements AMap.CancelableCallback {
	final LocatePresenter owner;
	final float zoom;

	ZoomThenPlayCallback(LocatePresenter locatePresenter, float zoom) {
		this.owner = locatePresenter;
		this.zoom = zoom;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onFinish() {
		owner.aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom), 800L, new PlayStepCallback(this));
	}
}
