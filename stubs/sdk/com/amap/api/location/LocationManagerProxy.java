// Stand-in for the AMap location SDK's LocationManagerProxy: no device; it hands the test location to its listeners.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private static final double testLatitude = 39.908720;
	private static final double testLongitude = 116.397500;

	private final Map<AMapLocationListener, Runnable> updates = new HashMap<AMapLocationListener, Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/** Hands the listener a fix of the test location on the main looper at once, then every minTime (at least 1 s). */
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		if (listener == null) {
			return;
		}
		removeUpdates(listener);
		// Provider and minDistance are ignored and every fix is the same point, unlike the AMap
		// SDK, which gives fixes from the named provider.
		final long period = Math.max(1000L, minTime);
		Runnable fix = new Runnable() {
			@Override
			public void run() {
				double latitude = testLatitude;
				double longitude = testLongitude;
				PlaceList.Place place = PlaceList.nearest(latitude, longitude);
				handler.postDelayed(this, period);
				listener.onLocationChanged(new AMapLocation("lbs", latitude, longitude, place.province, place.city,
						place.district));
			}
		};
		updates.put(listener, fix);
		handler.post(fix);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable fix = updates.remove(listener);
		if (fix != null) {
			handler.removeCallbacks(fix);
		}
	}

	public void destory() {
		for (Runnable fix : updates.values()) {
			handler.removeCallbacks(fix);
		}
		updates.clear();
	}
}
