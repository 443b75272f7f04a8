/*
 * Once the icon is ready, adds a hidden marker at the given position to the presenter's map,
 * records it as babyMarker and currentIndex, then calls moveToLatest. The marker stays hidden,
 * with its info window closed, until a drop animation's end makes it visible.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

class MarkerIconCallback implements IconLoadedCallback {
	final LatLng position;
	final LocatePresenter2 manager;
	final int index;

	MarkerIconCallback(LocatePresenter2 manager, LatLng position, int index) {
		this.manager = manager;
		this.position = position;
		this.index = index;
	}

	@Override
	public void onIconReady(BitmapDescriptor bitmapDescriptor) {
		MarkerOptions mo = new MarkerOptions();
		mo.position(position);
		mo.title("" + index).snippet(position.toString());
		mo.draggable(false);
		mo.perspective(true);
		mo.icon(bitmapDescriptor);
		// 先添加Marker到地图上，暂不显示
		manager.babyMarker = manager.aMap.addMarker(mo);
		manager.babyMarker.hideInfoWindow();
		manager.babyMarker.setVisible(false);
		manager.currentIndex = index;
		manager.firstZoom = true;
		manager.moveToLatest();
	}
}
