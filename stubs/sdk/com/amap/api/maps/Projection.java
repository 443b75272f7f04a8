// Stand-in for the AMap SDK's Projection: a plain linear projection around the camera's target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
	private final CameraPosition camera;
	private final int width;
	private final int height;

	Projection(CameraPosition camera, int width, int height) {
		this.camera = camera;
		this.width = width;
		this.height = height;
	}

	/** Pixels per degree of longitude: the world is 256 pixels wide at zoom 0 and doubles per level. */
	private double pixelsPerDegree() {
		return 256.0 * Math.pow(2, camera.zoom) / 360.0;
	}

	/** Latitude degrees are stretched by 1/cos(latitude) around the target, as on a Mercator map. */
	private double latitudeStretch() {
		return 1.0 / Math.cos(Math.toRadians(camera.target.latitude));
	}

	public Point toScreenLocation(LatLng position) {
		double scale = pixelsPerDegree();
		double x = width / 2.0 + (position.longitude - camera.target.longitude) * scale;
		// A linear approximation, so points far from the target drift from where AMap's Mercator
		// projection would place them.
		double y = height / 2.0 - (position.latitude - camera.target.latitude) * scale * latitudeStretch();
		return new Point((int) Math.round(x), (int) Math.round(y));
	}
}
