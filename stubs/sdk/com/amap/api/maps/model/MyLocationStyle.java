// Stand-in for the AMap SDK's MyLocationStyle: how the phone's own position is drawn; the stand-in map draws no such position, so the settings are dropped.
package com.amap.api.maps.model;

public final class MyLocationStyle {

	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}
}
