/*
 * Shared base for map screens. It binds the MapView found in the host view, registers itself as
 * the map's marker-click, info-window and camera listener, and receives network location updates.
 * initMap must run first: mapView stays null until then, so onResume, onPause and
 * onSaveInstanceState do nothing before it. Subclasses finish their setup in onMapReady, which
 * initMap calls last. onDestroy destroys the map view and stops location updates.
 */
package com.melravio.babycould.locate;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.melravio.babycould.R;

public abstract class BaseMapController implements AMapLocationListener,
		InfoWindowAdapter, OnCameraChangeListener, OnMarkerClickListener {
	protected AMap aMap;
	protected MapView mapView;
	protected View view;
	protected LocationManagerProxy locationManager;
	protected Context context;

	public BaseMapController(Context context, View view) {
		this.context = context;
		this.view = view;
	}

	public void startLocation() {
		// The null check makes repeated calls do nothing, so only one update request is active at
		// a time. deactivate clears the field so location can be started again.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
			// 网络定位，最短间隔2000毫秒，距离间隔10米
			locationManager.requestLocationData("lbs", 2000, 10, this);
		}
	}

	public void initMap(Bundle savedInstanceState) {
		mapView = (MapView) view.findViewById(R.id.location_mapview);
		mapView.onCreate(savedInstanceState);
		// The map and its listeners are bound only once. A later initMap call reuses them but
		// still reapplies the UI settings and calls onMapReady.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setOnMarkerClickListener(this);
			aMap.setInfoWindowAdapter(this);
			aMap.setOnCameraChangeListener(this);
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		onMapReady();
	}

	public abstract void onMapReady();

	public void onSaveInstanceState(Bundle savedInstanceState) {
		if (mapView != null) {
			mapView.onSaveInstanceState(savedInstanceState);
		}
	}

	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
	}

	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	public void deactivate() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		// Clearing the field lets the next startLocation create a fresh proxy and request updates
		// again.
		locationManager = null;
	}

	/**
	 * 卸载页面时候调用map destroy
	 */
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		deactivate();
	}

	public AMap getMap() {
		return aMap;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
