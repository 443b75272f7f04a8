// Stand-in for the AMap SDK's CameraUpdate: a change of the camera that the map applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
	private final LatLng target;
	private final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** The camera after this change; the zoom stays within the map's levels 3 to 20. */
	CameraPosition applyTo(CameraPosition camera) {
		float newZoom = zoom == null ? camera.zoom : Math.max(3f, Math.min(20f, zoom));
		return new CameraPosition(target == null ? camera.target : target, newZoom);
	}
}
