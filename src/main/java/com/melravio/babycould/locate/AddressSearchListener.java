/*
 * Handles results of the forward geocode started by FenceMapController.searchAddress. The first
 * match recentres the map at the controller's current fence scale, and its formatted address goes
 * to the controller's listener. Failures show a toast, and reverse geocode results are ignored
 * here.
 */
package com.melravio.babycould.locate;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.MapMarkerHelper;

class AddressSearchListener implements OnGeocodeSearchListener {
	final FenceMapController mapController;

	AddressSearchListener(FenceMapController map) {
		this.mapController = map;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// A non-zero code is shown as a network error. Success with no matches asks the user to
		// change the address.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				// Keeps the fence scale across the jump: for example, currentZoom 100 divided by
				// zoomRatio gives about 37, which is then converted to a map zoom level.
				float zoom = MapMarkerHelper
						.meterToZoom(mapController.currentZoom
								/ FenceMapController.zoomRatio);
				GeocodeAddress mAddress = result.getGeocodeAddressList().get(0);
				LatLng point = new LatLng(mAddress.getLatLonPoint()
						.getLatitude(), mAddress.getLatLonPoint()
						.getLongitude());
				mapController.moveCameraWithZoom(point, zoom);
				if (mapController.listener != null) {
					mapController.listener.onAddressChanged(mAddress
							.getFormatAddress());
				}
			} else {
				ActivityUiUtils.showToastRes(mapController.context,
						R.string.hint_change_address);
			}
		} else {
			ActivityUiUtils.showToastRes(mapController.context,
					R.string.net_error);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}
}
