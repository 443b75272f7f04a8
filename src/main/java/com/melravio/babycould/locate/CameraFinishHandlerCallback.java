/*
 * After a camera animation finishes, queues message 3 with a 200 ms delay so the handler animates
 * to targetLatLng; a cancelled animation is ignored.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.AMap;

class CameraFinishHandlerCallback implements AMap.CancelableCallback {
	final LocatePresenter host;

	CameraFinishHandlerCallback(LocatePresenter locatePresenter) {
		host = locatePresenter;
	}

	@Override
	public void onFinish() {
		host.handler.sendEmptyMessageDelayed(3, 200);
	}

	@Override
	public void onCancel() {

	}

}
