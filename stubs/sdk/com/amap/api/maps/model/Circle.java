// Stand-in for the AMap SDK's Circle: a circle the map keeps, with its options.
package com.amap.api.maps.model;

public final class Circle {
	private final CircleOptions options;
	private final Marker.Host host;
	private boolean visible = true;

	public Circle(CircleOptions options, Marker.Host host) {
		this.options = options;
		this.host = host;
	}

	public CircleOptions getOptions() {
		return options;
	}

	public LatLng getCenter() {
		return options.getCenter();
	}

	public double getRadius() {
		return options.getRadius();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		host.changed();
	}
}
