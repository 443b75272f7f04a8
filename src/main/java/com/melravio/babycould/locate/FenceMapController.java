/*
 * Drives the map on which a fence is placed. A new fence follows the device location, while a
 * FencesBean passed in the launching intent centres the map on that fence. The visible scale is
 * kept in currentZoom, in the units reported by onZoomChanged. After each completed camera move
 * the target is reverse-geocoded, so the listener gets an address and getCoordinates returns a
 * "lat,lng" string. mapMode records what moved the camera, and lastMode lets onCameraChange tell
 * the listener which one it was. The host must call onCreate, which runs initMap and then
 * onMapReady, before anything that uses aMap.
 */
package com.melravio.babycould.locate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melravio.babycould.R;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.MapMarkerHelper;

/**
 * 需在Activity中初始化地图，添加生命周期onCreate，onResume，onSave，onPause，onDestroy
 * 
 */
public class FenceMapController extends BaseMapController implements
		LocationSource, OnGeocodeSearchListener {
	private FencesBean fence;
	private GeocodeSearch geocodeSearch;
	/**
	 * Converts between currentZoom and meterToZoom: 100 divided by 2.7027028 is about 37, and 50
	 * gives about 18.5. onCameraChange multiplies the zoomToMeters result by this factor to go
	 * back.
	 */
	public static float zoomRatio = 2.7027028f;
	public float currentZoom = 100;
	private LatLng center;
	private String coordinates;
	FenceMapListener listener;
	private boolean useLocation = true, firstCameraChange = true,
			newFence = true, needsDefaultZoom = true;
	private boolean refreshPending, zoomLocked;
	public boolean cameraChanged = false;
	// 1: 定位, 2: 已有围栏, 3: 地址搜索, 4: 拖动
	private int mapMode = 1;
	private int lastMode = 1;

	public FenceMapController(Context context, View view) {
		super(context, view);
	}

	private void loadFenceFromIntent() {
		// The context must be an Activity. An mBean extra puts the controller in mode 2, so
		// location updates no longer move the camera.
		Intent intent = ((Activity) context).getIntent();
		if (intent != null) {
			fence = (FencesBean) intent.getSerializableExtra("mBean");
			if (fence != null) {
				mapMode = 2;
				newFence = false;
				useLocation = false;
				coordinates = fence.getCoordinates();
				center = MapMarkerHelper.parseLatLng(coordinates);
			}
		}
	}

	private void setupMyLocation() {
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.weilan_translate_currentpoint));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
		zoomTo(MapMarkerHelper.meterToZoom(currentZoom / zoomRatio));
	}

	public void zoomTo(float value) {
		// 缩放
		CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(value);
		aMap.moveCamera(cameraUpdate);
	}

	/**
	 * onCameraChange stores mode 3 in lastMode, so the camera change after that reports
	 * onAddressSearch.
	 */
	public void moveToSearchResult(LatLng des) {
		mapMode = 3;
		moveCameraKeepZoom(des);
	}

	public void moveCameraWithZoom(LatLng latlng, float zoom) {
		// 移动到指定l的点，并按指定z缩放
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng,
				zoom);
		aMap.moveCamera(cameraUpdate);
	}

	public void setListener(FenceMapListener listener) {
		this.listener = listener;
	}

	public void searchAddress(String key) {
		if (geocodeSearch == null) {
			geocodeSearch = new GeocodeSearch(context);
			geocodeSearch.setOnGeocodeSearchListener(this);
		}
		// Forward geocode results go to an AddressSearchListener. onCameraChangeFinish later sets
		// this controller as the listener again for reverse geocoding.
		geocodeSearch.setOnGeocodeSearchListener(new AddressSearchListener(
				this));
		GeocodeQuery query = new GeocodeQuery(key, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener locationListener) {
	}

	@Override
	public void onMapReady() {
		// The fence is loaded first so that mode 2 is set before location updates start.
		// moveToFence then recentres the map after setupMyLocation's zoom-only move.
		loadFenceFromIntent();
		setupMyLocation();
		startLocation();
		if (fence != null) {
			moveToFence();
		}
	}

	public void moveCameraKeepZoom(LatLng latlng) {
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng,
				MapMarkerHelper.meterToZoom(currentZoom / zoomRatio));
		aMap.moveCamera(cameraUpdate);
	}

	public void onCreate(Bundle savedInstanceState) {
		initMap(savedInstanceState);
	}

	@Override
	public void deactivate() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	public void moveToFence() {
		coordinates = fence.getCoordinates();
		center = MapMarkerHelper.parseLatLng(coordinates);
		// Requires fence to be non-null.
		moveCameraWithZoom(center,
				MapMarkerHelper.meterToZoom(currentZoom / zoomRatio));
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		cameraChanged = true;
		float mapZoom = cameraPosition.zoom;
		// A zoom level past the one for 50 (meterToZoom of about 18.5) snaps back to that level
		// and reports 50. Otherwise the scale is derived from the map: for example, a zoomToMeters
		// result of 37 gives about 100.
		if (mapZoom > MapMarkerHelper.meterToZoom(50f / zoomRatio)) {
			float maxZoom = MapMarkerHelper.meterToZoom(50f / zoomRatio);
			currentZoom = 50f;
			zoomTo(maxZoom);
			if (listener != null) {
				listener.onZoomChanged(currentZoom, true);
			}
		} else {
			if (!zoomLocked) {
				currentZoom = MapMarkerHelper.zoomToMeters(mapZoom) * zoomRatio;
				if (listener != null) {
					listener.onZoomChanged(currentZoom, true);
				}
			}
		}
		// onFenceReady is reported only for an existing fence, and only on changes after the first
		// completed move.
		if (!firstCameraChange && !newFence) {
			if (listener != null) {
				listener.onFenceReady();
			}
		}
		// Reports the mode that was in effect before this change, with modes 2 and 4 both reported
		// as dragging. It then remembers the current mode for the next change.
		if (lastMode == 1) {
			if (listener != null) {
				listener.onLocating();
			}
		} else if (lastMode == 3) {
			if (listener != null) {
				listener.onAddressSearch();
			}
		} else {
			if (listener != null) {
				listener.onDragging();
			}
		}
		lastMode = mapMode;
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Stores the target as the centre and as a "lat,lng" string, then requests its address
		// within a 200 m range. The answer arrives in onRegeocodeSearched.
		LatLng position = cameraPosition.target;
		center = position;
		coordinates = position.latitude + ","
				+ position.longitude;
		LatLonPoint latlonPoint = new LatLonPoint(position.latitude,
				position.longitude);
		if (geocodeSearch == null) {
			geocodeSearch = new GeocodeSearch(context);
		}
		// The listener is set on every call because searchAddress installs an
		// AddressSearchListener in its place.
		geocodeSearch.setOnGeocodeSearchListener(this);
		RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 200,
				"autonavi");// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
		// A new fence gets the default scale of 100 once, after its first completed move, so later
		// moves keep the user's zoom.
		if (newFence && needsDefaultZoom) {
			currentZoom = 100f;
			if (listener != null) {
				listener.onZoomChanged(currentZoom, true);
			}
			zoomTo(MapMarkerHelper.meterToZoom(currentZoom / zoomRatio));
			needsDefaultZoom = false;
		}
		zoomLocked = false;
		firstCameraChange = false;
		if (refreshPending) {
			refreshPending = false;
		}

		// From here on, onLocationChanged ignores location fixes until resetMode sets mode 1
		// again.
		mapMode = 4;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only mode 1 follows the device. coordinates is updated at once, before any reverse
		// geocode result arrives.
		if (location != null && mapMode == 1) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			coordinates = String.valueOf(geoLat) + ","
					+ String.valueOf(geoLng);
			moveCameraWithZoom(
					new LatLng(location.getLatitude(), location.getLongitude()),
					MapMarkerHelper.meterToZoom(currentZoom / zoomRatio));
		}
	}

	public String getCoordinates() {
		return coordinates;
	}

	public float getZoom() {
		return currentZoom;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A non-zero code shows a network error toast. On success, the queried point replaces
		// coordinates.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				String addressName = result.getRegeocodeAddress()
						.getFormatAddress();
				if (listener != null) {
					listener.onAddressChanged(addressName);
				}
				coordinates = result.getRegeocodeQuery().getPoint()
						.getLatitude()
						+ ","
						+ result.getRegeocodeQuery().getPoint().getLongitude();
			} else {
				listener.onAddressChanged("加载中...");
			}
		} else {
			ActivityUiUtils.showToastRes(context, R.string.net_error);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	public void disableGestures() {
		mapView.setClickable(false);
		aMap.getUiSettings().setZoomGesturesEnabled(false);
		aMap.getUiSettings().setScrollGesturesEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		aMap.getUiSettings().setAllGesturesEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
	}

	public void resetMode() {
		mapMode = 1;
	}
}
