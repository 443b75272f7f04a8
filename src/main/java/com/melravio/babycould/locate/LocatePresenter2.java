/*
 * Shows a baby's located track on an AMap map. loadLocates takes the given points, or
 * cachedLocates when none arrive, and drawLocates redraws the map with one marker and an optional
 * accuracy circle per point, handing the newest point to showBabyAt for its avatar. moveToLatest
 * centres the camera on the newest point and animates the BabyView overlay in through jumpTo.
 * Camera callbacks re-anchor the overlays to lastLatLng, and device fixes recentre the map while
 * followLocation is true.
 */
package com.melravio.babycould.locate;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.LocateCircleBean;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.utils.ViewAnimator;
import com.melravio.babycould.widget.views.location.BabyView;
import com.melravio.babycould.widget.views.location.PopupMessageView;

import java.util.ArrayList;
import java.util.List;

public class LocatePresenter2 extends BaseMapController {

	// 地图上的宝宝
	public Marker babyMarker;

	/**
	 * 轨迹点的marker
	 */
	List<Marker> markers = new ArrayList<Marker>();
	/**
	 * 显示消息的动画对象，应该是和宝宝相关联，
	 * */
	BabyView babyView;
	/**
	 * Message popup shown over the baby view; onMapReady hides it, and every updatePopupLayout
	 * call hides it again until a caller shows it.
	 */
	PopupMessageView popupView;
	/**
	 * 高德地图的定位管理类
	 */
	private LocationManagerProxy locationProxy;
	/**
	 * 当前点击的marker
	 */
	Marker clickedMarker;
	/**
	 * 存放过来的轨迹点信息
	 */
	private List<LocateBean> locates = new ArrayList<LocateBean>();
	/**
	 * Fallback points for loadLocates when a call brings none; callers fill it through
	 * getCachedLocates, which returns this same list.
	 */
	private List<LocateBean> cachedLocates = new ArrayList<LocateBean>();
	/**
	 * One entry per drawn point in marker order: either the added accuracy circle, or a
	 * placeholder when no circle was drawn.
	 */
	private List<LocateCircleBean> circles = new ArrayList<LocateCircleBean>();
	/**
	 * 宝宝最后的位置
	 */
	LatLng lastLatLng;
	/**
	 * 当前序列
	 */
	int currentIndex = 0;
	private boolean followLocation = true;// 是否跟随我的位置
	boolean firstZoom = true;
	Handler handler = new Handler();
	private MapActionListener listener;
	/**
	 * When true, every frame of a camera change re-anchors both overlays to lastLatLng; when
	 * false, only a finished change moves the popup.
	 */
	private boolean adjustingCamera = false;

	public LocatePresenter2(Context context, View view, MapActionListener l) {
		super(context, view);
		this.listener = l;
	}

	Point toScreenPoint(LatLng l) {
		return aMap.getProjection().toScreenLocation(l);
	}

	/**
	 * Hides the baby marker and shows the BabyView overlay at the point's screen position, then
	 * animates it in with a MarkerDropAnimationListener carrying the index, position and callback;
	 * map gestures are switched off first.
	 */
	private void jumpTo(final int index, final LatLng latLng,
			final AnimationFinishedListener callback) {
		MarkerDropAnimationListener ll = new MarkerDropAnimationListener(this,
				index, latLng, callback);
		// 设置地图不能响应用户事件
		setMapGesturesEnabled(false);
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		babyMarker.hideInfoWindow();
		babyMarker.setVisible(false);
		Point startPoint = toScreenPoint(latLng);
		setBabyLayout(startPoint);
		LogUtils.log("show Jump animation");
		babyView.setVisibility(View.VISIBLE);
		ViewAnimator.animateMapTopIn(context, babyView, ll);
	}

	private void setBabyLayout(Point p) {
		babyView.setLayout(p);
	}

	/**
	 * The same avatar URL feeds both the overlay view and the marker icon helper;
	 * MarkerIconCallback is given the point and its index.
	 */
	private void showBabyAt(LatLng latLng, int pos, String url) {
		MarkerIconCallback callback = new MarkerIconCallback(this, latLng, pos);
		babyView.loadHeadImage(url);
		MapMarkerHelper.showMarkerHead(context, url, callback);
	}

	/**
	 * 显示头像队列的集合
	 * 
	 * @param bean
	 * @param locates
	 */
	private void showAvatars(BabyBean bean, List<LocateBean> locates) {
		View view = this.view.findViewById(R.id.avater_listview);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
		drawLocates(locates, bean.getBaby_pic());
	}

	/**
	 * Re-anchors the popup to p, offset by the baby view's marker height, and leaves it hidden;
	 * callers show it afterwards.
	 */
	void updatePopupLayout(final Point p) {
		popupView.setVisibility(View.GONE);
		popupView.setLayout(p, babyView.getMapMarkViewHeight());
	}

	final LatLng getCameraTarget() {
		return aMap.getCameraPosition().target;
	}

	/**
	 * 将轨迹设置到地图，没有轨迹时使用缓存的轨迹
	 * 
	 * @param locates
	 *            设置到地图上去
	 */
	public void loadLocates(List<LocateBean> locates) {
		BabyBean bean = BabyStore.getCurrentBaby();
		// Null and empty lists are treated alike. With no cache, the listener is told to hide and
		// nothing is drawn. Otherwise the cached points are appended to the given list, or to a
		// new one when it is null, so an empty caller list gets filled.
		boolean b = locates == null || locates.size() == 0;

		if (b) {
			if (cachedLocates.isEmpty()) {
				if (null != listener)
					listener.onHidden();
				return;
			} else {
				if (locates == null) {
					locates = new ArrayList<LocateBean>();
				}
				locates.addAll(cachedLocates);
			}
		}
		// Nothing is drawn unless shared data and a current baby both exist; the success time is
		// stored under the baby id followed by Locate_updateTIme.
		if (null != BabyApplication.sharedData && null != bean) {
			// 记录更新成功的时间
			BabyApplication.sharedData.put(bean.getBaby_id() + "Locate_updateTIme", System.currentTimeMillis());
			showAvatars(bean, locates);

		}

	}

	/**
	 * 将所有的轨迹，显示到地图类
	 */
	public void drawLocates(List<LocateBean> locates, String baby_pic) {
		// Clears the whole map and all three lists first, so each call replaces the previous track
		// instead of adding to it.
		if (null != babyMarker) {
			babyMarker.hideInfoWindow();
			babyMarker.setVisible(false);
		}
		clearMarkers();
		clearLists();
		LocateBean bean;
		LatLng latLng;
		this.locates.addAll(locates);
		for (int i = 0; i < this.locates.size(); i++) {
			bean = this.locates.get(i);
			latLng = MapMarkerHelper.parseLatLng(bean.getCoordinates());

			MarkerOptions opt = MapMarkerHelper.buildMarkerOptionsByType(context,
					bean.getType(), bean.getCoordinates(), bean.getEnd(), i);
			Marker m = aMap.addMarker(opt);
			markers.add(m);
			// 圈圈
			if (bean.getAccur() == null || bean.getAccur().equals("0")) {
				circles.add(new LocateCircleBean(false, null));
			} else {
				CircleOptions circleOption = MapMarkerHelper.createCircleOption(
						bean.getType(), bean.getAccur(), latLng);
				Circle circle = aMap.addCircle(circleOption);
				circles.add(new LocateCircleBean(true, circle));
			}
			// The newest point's own marker is hidden and replaced by the avatar; with 3 points,
			// index 2 goes to showBabyAt.
			if (i == (this.locates.size() - 1)) {
				m.hideInfoWindow();
				m.setVisible(false);
				showBabyAt(latLng, i, baby_pic);

			}

		}

	}

	public void setFollowLocation(boolean bFollow) {
		followLocation = bFollow;
	}

	/**
	 * With no baby position the map follows the phone's; with one it stays on the baby.
	 */
	public void setNoData(boolean noData) {
		setFollowLocation(noData);
	}

	/**
	 * Runs once the map is ready: finds both overlays, wires the baby view's tap handler and hides
	 * them; popupView and babyView stay null until then.
	 */
	@Override
	public void onMapReady() {

		popupView = (PopupMessageView) view.findViewById(R.id.layout_popup_view);
		babyView = (BabyView) view.findViewById(R.id.layout_map_mark_view);
		MarkerViewClickListener listener = new MarkerViewClickListener(this);
		babyView.setOnClickListener(listener);
		popupView.setVisibility(View.GONE);
		babyView.setVisibility(View.GONE);
	}

	public void setMapGesturesEnabled(boolean isEnable) {
		mapView.setClickable(isEnable);
		aMap.getUiSettings().setZoomGesturesEnabled(isEnable);
		aMap.getUiSettings().setScrollGesturesEnabled(isEnable);
	}

	public void restoreState(Bundle s) {
		initMap(s);
		startLocation();
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Info windows are built from locates, so they describe the points of the last drawLocates
	 * call.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return MapMarkerHelper.createLocatePopView(context, marker, locates);
	}

	public void clearMarkers() {
		if (null != aMap) {
			aMap.clear();
		}

	}

	/**
	 * 重置一个显示状态
	 */
	public void reset() {

		if (babyMarker != null) {
			babyMarker.hideInfoWindow();
			babyMarker.setVisible(false);
		}
		clearMarkers();
		if (popupView != null) {
			popupView.setVisibility(View.GONE);
		}
		if (babyView != null) {
			babyView.setVisibility(View.GONE);
		}
	}

	public List<LocateBean> getCachedLocates() {
		if (null == cachedLocates) {
			cachedLocates = new ArrayList<LocateBean>();
		}
		return cachedLocates;
	}

	public boolean isFollowLocation() {
		return followLocation;
	}

	public void requestLocation() {
		// Registers for updates only once; while locationProxy is set, further calls do nothing.
		if (null == locationProxy) {
			locationProxy = LocationManagerProxy.getInstance(context);
			// 网络定位，最短间隔2000毫秒，距离间隔10米
			locationProxy.requestLocationData(
					"lbs", 2000, 10, this);
		}
	}

	public void clearLists() {
		if (markers != null) {
			markers.clear();
		}
		if (null != locates) {
			locates.clear();
		}
		if (circles != null) {
			circles.clear();
		}
	}

	public void moveToLatest() {
		if (null != babyMarker) {
			babyMarker.hideInfoWindow();
			babyMarker.setVisible(false);
		}
		// With no drawn markers, the camera does not move and no animation runs.
		if (!markers.isEmpty()) {
			float level = 0f;
			// 第一次定位，地图层级调整为17，后面都是用用户上一次的调整
			if (firstZoom) {
				firstZoom = false;
				level = 17F;
			} else {
				level = aMap.getCameraPosition().zoom;
			}
			// The newest marker's position becomes lastLatLng, the anchor that the camera
			// callbacks and the baby-view tap use to place the overlays.
			lastLatLng = markers.get(markers.size() - 1).getPosition();
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng,
					level));
			int lastIndex = markers.size() - 1;
			jumpTo(lastIndex, lastLatLng, null);
		}
	}

	public Marker getBabyMarker() {
		return babyMarker;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		if (adjustingCamera) {
			Point p = toScreenPoint(lastLatLng);
			// 过程中调整
			setBabyLayout(p);
			updatePopupLayout(p);
		}

	}

	/**
	 * Because updatePopupLayout hides the popup, any pan or zoom that finishes with lastLatLng set
	 * closes an open popup.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (adjustingCamera) {
			Point p = toScreenPoint(lastLatLng);
			// 调整完毕
			setBabyLayout(p);
			updatePopupLayout(p);
		} else if (null != lastLatLng) {
			Point p = toScreenPoint(lastLatLng);
			updatePopupLayout(p);

		}

	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (isFollowLocation()) {
			// 没有轨迹时地图层级为17，有轨迹则保持当前层级
			float level = 0F;
			if (this.markers.isEmpty()) {
				level = 17F;
			} else {
				level = aMap.getCameraPosition().zoom;
			}
			LatLng latLng = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, level));
		}
		BabyApplication.sharedData.put("province", aLocation.getProvince());
		BabyApplication.sharedData.put("city", aLocation.getCity());
		BabyApplication.sharedData.put("district", aLocation.getDistrict());
		deactivate();

	}

	/**
	 * Remembers the tapped marker so a later baby-view tap can close its info window, closes the
	 * popup, and toggles the marker's own info window.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		this.clickedMarker = marker;
		if (popupView.getVisibility() == View.VISIBLE) {
			popupView.setVisibility(View.GONE);
		}
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
		} else {
			marker.showInfoWindow();
		}
		return false;
	}
}
