/*
 * Runs one playback step when the guide view fires. The marker at currentIndex and its circle stay
 * shown only while playing and before the last point. The jump view moves to the target screen
 * point, the current marker is set up at that marker's position, and the seek bar takes the
 * index's progress. The camera then pans to the target in 300 ms with cameraLocked set, and
 * CameraFinishCallback calls onPlayNext.
 */
package com.melravio.babycould.locate;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.melravio.babycould.widget.views.location.LocationGuideCallback;

class MoveToPointCallback implements LocationGuideCallback {
	final LocatePresenter host;
	final Point targetPoint;
	final LatLng targetLatLng;

	MoveToPointCallback(LocatePresenter locatePresenter, Point p,
			LatLng tagetLatLng) {
		host = locatePresenter;
		this.targetPoint = p;
		this.targetLatLng = tagetLatLng;
	}

	@Override
	public void onActionTriggered() {

		Marker lastMarker = host.markers.get(host.currentIndex);

		// For example, with 4 markers, index 3 is always hidden, while index 1 stays shown only
		// while playing is true.
		if (host.currentIndex == host.markers.size() - 1) {
			// 这里暂停
			lastMarker.setVisible(false);
			host.setCircleVisible(host.currentIndex, false);

		} else if (!host.playing) {

			// 这里暂停
			lastMarker.setVisible(false);
			host.setCircleVisible(host.currentIndex, false);

		} else {
			lastMarker.setVisible(true);
			host.setCircleVisible(host.currentIndex, true);
		}
		host.layoutJumpView(targetPoint);

		host.initMarker(host.currentMarker, host.currentIndex,
				lastMarker.getPosition());

		host.showMarkInfo(host.currentMarker);

		host.seekBar.setProgress(host.progressList.get(host.currentIndex));
		host.currentLatLng = targetLatLng;
		// 马上锁定视图
		host.cameraLocked = true;
		host.aMap.animateCamera(CameraUpdateFactory
				.changeLatLng(host.currentLatLng), 300L,
				new CameraFinishCallback(this));

	}

}
