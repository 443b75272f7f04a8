// Stand-in for the AMap search SDK's GeocodeSearch: answers from the stand-in's PlaceList on the main looper (code 0 = success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	/**
	 * The context is unused and no request goes over the network; answers come only from
	 * PlaceList's ten places, unlike AMap.
	 */
	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** Every listed place whose name or address matches the query, in the query's city if it names one. */
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		String city = query.getCity();
		for (PlaceList.Place place : PlaceList.find(query.getLocationName())) {
			if (city == null || city.length() == 0 || place.city.startsWith(city) || city.startsWith(place.city)) {
				found.add(new GeocodeAddress(place.address, new LatLonPoint(place.latitude, place.longitude)));
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onGeocodeSearched(new GeocodeResult(found), 0);
				}
			}
		});
	}

	/** The nearest listed place's address when within the radius, else the district it lies in. */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener target = listener;
		LatLonPoint point = query.getPoint();
		PlaceList.Place place = PlaceList.nearest(point.getLatitude(), point.getLongitude());
		float distance = AMapUtils.calculateLineDistance(new LatLng(point.getLatitude(), point.getLongitude()),
				new LatLng(place.latitude, place.longitude));
		// Any point gets some listed place's district, even a point far from every listed place,
		// where AMap would name the point's own area.
		String region = (place.province.equals(place.city) ? place.province : place.province + place.city)
				+ place.district;
		final String address = distance <= query.getRadius() ? place.address : region;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)), 0);
				}
			}
		});
	}
}
