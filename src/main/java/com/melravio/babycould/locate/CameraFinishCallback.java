/*
 * When the camera pan started by MoveToPointCallback finishes, calls the presenter's onPlayNext
 * through that callback's host; a cancelled pan does nothing.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.AMap;

class CameraFinishCallback implements AMap.CancelableCallback {

	final MoveToPointCallback outer;
	CameraFinishCallback(MoveToPointCallback l) {
		outer = l;
	}

	@Override
	public void onFinish() {
	outer.	host.onPlayNext();
	}

	@Override
	public void onCancel() {

	}

}
