/*
 * Once the icon is ready, adds a hidden, non-draggable perspective marker at the point with that
 * icon and makes it the presenter's currentMarker, with lastIndex as currentIndex. It then sets
 * firstLocate and calls showLastPosition and updateTimeUi with the presenter's end times and timer
 * beans.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

class MarkerIconCallback2 implements IconLoadedCallback {

	final LocatePresenter host;

	final LatLng currentLatLng;
	final int lastIndex;

	MarkerIconCallback2(LocatePresenter m, LatLng l, int i) {
		host = m;
		currentLatLng = l;
		lastIndex = i;
	}

	@Override
	public void onIconReady(BitmapDescriptor desc) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(currentLatLng);
		// The title holds the index and the snippet holds the coordinates, the same values the
		// message handler and animation listener write.
		markerOptions.title(String.valueOf(lastIndex))
				.snippet(currentLatLng.toString());
		markerOptions.draggable(false);
		markerOptions.perspective(true);
		markerOptions.icon(desc);
		host.currentMarker = host.aMap.addMarker(markerOptions);
		host.currentMarker.hideInfoWindow();
		host.currentMarker.setVisible(false);
		host.currentIndex = lastIndex;
		host.firstLocate = true;
		host.showLastPosition();
		host.updateTimeUi(host.endTimes, host.timerBeans);

	}

}
