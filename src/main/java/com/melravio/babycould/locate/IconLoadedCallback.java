/*
 * Receives a marker icon once it is ready; MarkerIconCallback then adds the marker.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.model.BitmapDescriptor;

public interface IconLoadedCallback {

	void onIconReady(BitmapDescriptor bitmapDescriptor);
}
