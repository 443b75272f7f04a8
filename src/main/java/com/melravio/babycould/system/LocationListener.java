/*
 * Receives AMap location updates and writes each non-null fix's latitude and longitude into
 * LoginActivity.lastLocation, replacing the previous value. The plain android Location callback
 * and the provider status callbacks have empty bodies, so only AMap fixes count.
 */
package com.melravio.babycould.system;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

/**
 * 登录页定位: 记下最近一次位置, 体验模式用它请求数据
 */
class LocationListener implements AMapLocationListener {
	final LoginActivity activity;

	LocationListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null update leaves the last known position in place instead of clearing it.
		if (location != null) {
			activity.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
