/*
 * Drives a map screen that replays a baby's location track. showLocateBeans turns the beans into
 * lists of markers, circles and seek-bar minutes that share the same index. The seek bar and the
 * play button move a shared currentIndex. Playback hops the baby view from marker to marker
 * through a chain of callbacks (PlayTickCallback, JumpDoneCallback and the camera callbacks), each
 * of which reads and updates currentIndex, currentLatLng, playing and seekedFromStart. Map
 * gestures are locked with setViewMode(false) while animations run, and unlocked again when
 * playback resets. A WebView with a JavaScript bridge loads a locate page, and phone location
 * fixes move the camera while following is on.
 */
package com.melravio.babycould.locate;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LocateCircleApi;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.LocateCircleBean;
import com.melravio.babycould.model.LocationPointBean;
import com.melravio.babycould.model.TimerBeans;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.StorageFileUtils;
import com.melravio.babycould.utils.ViewAnimator;
import com.melravio.babycould.widget.views.PointSeekView;
import com.melravio.babycould.widget.views.location.BabyView;
import com.melravio.babycould.widget.views.location.PopupMessageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LocatePresenter extends BaseMapController {
	BabyView babyView;
	PopupMessageView popupView;
	/**
	 * Markers are kept in bean order. circleBeans and progressList hold one entry per marker at
	 * the same index, and setCircleVisible and resumePlayback rely on that.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	LatLng currentLatLng;
	private List<LocateBean> locateBeans = new ArrayList<LocateBean>();
	private List<LocateBean> cachedLocateBeans = new ArrayList<LocateBean>();
	/**
	 * Keyed by each point's end minutes. Two points with the same end value share one entry, and
	 * the later point's index replaces the earlier one.
	 */
	LinkedHashMap<Integer, LocationPointBean> pointBeans = new LinkedHashMap<Integer, LocationPointBean>();
	private List<LocateCircleBean> circleBeans = new ArrayList<LocateCircleBean>();
	List<Integer> progressList = new ArrayList<Integer>();
	List<TimerBeans> timerBeans;
	/**
	 * Index of the marker playback is at. The callbacks step it to markers.size() to signal that
	 * the track is over, and onPlayPrevious steps it back.
	 */
	int currentIndex = 0;
	Marker selectedMarker;
	/**
	 * Makes showLastPosition use zoom 17 only on its first call; later calls keep the user's zoom.
	 */
	boolean firstLocate = true;
	public Marker currentMarker;
	LatLng targetLatLng = null;
	/**
	 * playing is true while the track is being replayed. seekedFromStart marks an index chosen by
	 * a seek or by reaching index 0, so PlayTickCallback resumes from there instead of restarting.
	 */
	boolean playing = false;
	boolean seekedFromStart = false;

	private WebView webView;
	private RelativeLayout seekBarLayout;
	private LinearLayout playtrackRoot;
	private Button playButton;
	private PointSeekView pointSeekView;
	SeekBar seekBar;
	TextView timeText;
	private LocationManagerProxy locationManager2;
	private MapActionListener listener;
	private boolean followLocation = true;
	/**
	 * While this is true, camera moves keep the baby view and the popup pinned to currentLatLng.
	 * onPlayNext clears it.
	 */
	boolean cameraLocked = false;
	public String lastResponse = "";
	String jsParam;
	String[] endTimes;

	public LocatePresenter(Context context, View view, MapActionListener listener) {
		super(context, view);
		this.listener = listener;
	}

	/**
	 * Receives the messages sent by resumePlayback and showCurrentMarker.
	 */
	LocateMessageHandler handler = new LocateMessageHandler(this);

	final LatLng getCameraTarget() {
		return aMap.getCameraPosition().target;
	}

	/**
	 * Advances to the next marker. Past the last marker, playNextStep ends playback. Otherwise a
	 * running playback first plays the popup animation with ShowLocateCallback, while a stopped
	 * one goes straight to playNextStep, which then steps back.
	 */
	final void onPlayNext() {
		cameraLocked = false;
		currentIndex += 1;
		if (currentIndex >= markers.size()) {
			playNextStep();
			return;
		}
		if (playing)
			popupView.setPopupAnimation(new ShowLocateCallback(this));
		else
			playNextStep();
	}

	/**
	 * Undoes one step once playback has stopped and restores the idle UI at that index. For
	 * example, with 5 markers, index 5 left by the last jump becomes 4 and resumePlayback(4) runs.
	 */
	private void onPlayPrevious() {
		currentIndex -= 1;
		if (currentIndex >= markers.size()) {
			resetPlayback();
			return;
		}
		resumePlayback(currentIndex);
	}

	/**
	 * Moves the camera onto the current marker, then starts the baby view's jump there, with
	 * JumpDoneCallback continuing the chain. The marker at index 0 is shown unless it is the only
	 * one. The last marker is hidden, since the baby view stands in for it; with 3 markers, index
	 * 1 is shown and index 2 is hidden.
	 */
	void zoomToCurrent(float zoom) {
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.markers.get(this.currentIndex).getPosition(), zoom));
		Marker marker = null;
		if (this.currentIndex == 0) {
			this.seekedFromStart = true;
			marker = this.markers.get(0);
			if (this.markers.size() == 1) {
				marker.setVisible(false);
				setCircleVisible(0, false);
			} else {
				marker.setVisible(true);
				setCircleVisible(0, true);
			}
		} else {
			marker = this.markers.get(this.currentIndex);
			if (this.currentIndex == this.markers.size() - 1) {
				marker.setVisible(false);
				setCircleVisible(this.currentIndex, false);
			} else {
				marker.setVisible(true);
				setCircleVisible(this.currentIndex, true);
			}
		}
		this.currentLatLng = marker.getPosition();
		jumpToPosition(this.currentIndex, this.currentLatLng, new JumpDoneCallback(this));
	}

	/**
	 * Stopped playback goes to onPlayPrevious, and an index past the end goes to resetPlayback.
	 * Otherwise the zoom comes from a quarter of the distance to the next marker, so a 2000 m hop
	 * is passed to meterToZoom as 500. The overlays are placed at the current point, and a 500 ms
	 * zoom hands over to CameraFinishHandlerCallback.
	 */
	final void playNextStep() {
		if (!playing) {
			onPlayPrevious();
			return;
		}
		if (this.currentIndex >= this.markers.size()) {
			resetPlayback();
			return;
		}
		LatLng currentlatlng = this.currentLatLng;
		this.targetLatLng = this.markers.get(this.currentIndex).getPosition();
		float f = MapMarkerHelper.meterToZoom(AMapUtils.calculateLineDistance(currentlatlng, this.targetLatLng) / 4.0F);
		Point point = toScreenPoint(this.currentLatLng);
		layoutJumpView(point);
		layoutPopup(point);
		showMarkInfo(currentMarker);
		this.popupView.setVisibility(View.VISIBLE);
		aMap.animateCamera(CameraUpdateFactory.zoomTo(f), 500L, new CameraFinishHandlerCallback(this));
	}

	/**
	 * Ends playback at the last marker. resumePlayback restores the idle UI there, gestures are
	 * unlocked and the listener is called with true.
	 */
	final void resetPlayback() {
		playing = false;
		seekedFromStart = false;
		currentIndex = markers.size() - 1;
		resumePlayback(currentIndex);
		setViewMode(true);
		if (listener != null)
			listener.onStateChanged(true);
	}

	/**
	 * Sends the page's MD5 together with the stored token through LocateCircleApi.
	 * HtmlUpdateCallback receives the result along with the file and the MD5. A new Volley queue
	 * is created on every call.
	 */
	private void uploadFile(File file, String md) {
		RequestQueue requestQueue = Volley.newRequestQueue(context);
		HtmlUpdateCallback callback = new HtmlUpdateCallback(this, file, md);
		LocateCircleApi api = new LocateCircleApi(context, requestQueue, callback);
		api.requestLocateCircle(PreferenceStore.getAppString(context, "token"), md);
	}

	/**
	 * callJsCaller later passes this stored value to the page.
	 */
	public void setJsParam(String paramString) {
		this.jsParam = paramString;
		loadLocatePage();
	}

	/**
	 * Sets the seek bar from the last string in strs, so strs must not be empty. The list is
	 * handed to the point view.
	 */
	void updateTimeUi(final String[] strs, List<TimerBeans> dataList) {
		this.seekBar.setProgress(DateTimeUtils.parseMinutes(strs[(-1 + strs.length)]));
		this.pointSeekView.setBeans(dataList);
	}

	/**
	 * Rebuilds the map from scratch. The old current marker is hidden and the map and lists are
	 * cleared. Then, for each bean at index i, a marker, a circle or a placeholder, a TimerBeans
	 * entry, an endTimes entry and a progress value are all added at index i. md is passed on as
	 * the picture for showLocationInfo.
	 */
	public void showLocateBeans(List<LocateBean> beans, String md) {
		int i = 0;
		if (currentMarker != null) {
			currentMarker.hideInfoWindow();
			currentMarker.setVisible(false);
		}
		clearMap();
		clearLists();
		this.locateBeans.addAll(beans);
		endTimes = new String[beans.size()];
		timerBeans = new ArrayList<TimerBeans>();
		while (i < locateBeans.size()) {
			LocateBean bean = locateBeans.get(i);
			LatLng latLng = MapMarkerHelper.parseLatLng(bean.getCoordinates());
			MarkerOptions markerOptions = MapMarkerHelper.buildMarkerOptionsByType(context, bean.getType(), bean.getCoordinates(), bean.getEnd(), i);
			String startTime = DateTimeUtils.formatHourMinute(bean.getStart());
			String endTime;
			// An end of "0" means the point has no end, so its end time equals its start. getEnd()
			// must not be null here, since equals is called on it.
			if (bean.getEnd().equals("0")) {
				endTime = startTime;
			} else {
				endTime = DateTimeUtils.formatHourMinute(bean.getEnd());
			}
			int startMinutes = DateTimeUtils.parseMinutes(startTime);
			int endMinutes = DateTimeUtils.parseMinutes(endTime);
			if (bean.getEnd().equals("0")) {
				endMinutes = startMinutes;
			}
			// Two beans that both end at 600 leave one entry, and that entry holds the second
			// bean's index.
			pointBeans.put(endMinutes, new LocationPointBean(startMinutes, endMinutes, i));
			endTimes[i] = endTime;
			progressList.add(endMinutes);
			TimerBeans timerBean = new TimerBeans();
			timerBean.setStart(startTime);
			timerBean.setEnd(endTime);
			timerBeans.add(timerBean);
			Marker marker = aMap.addMarker(markerOptions);
			markers.add(marker);
			
			// The placeholder keeps circleBeans aligned with markers when the radius is missing or
			// "0".
			if (bean.getRadius() == null || bean.getRadius().equals("0")) {
				circleBeans.add(new LocateCircleBean(false, null));
			} else {
				CircleOptions circleOptions = MapMarkerHelper.createCircleOption(bean.getType(), bean.getRadius(), latLng);
				Circle circle = aMap.addCircle(circleOptions);
				circleBeans.add(new LocateCircleBean(true, circle));
			}
			// The newest point's marker is hidden, and showLocationInfo loads the baby's picture
			// for that spot.
			if (i == locateBeans.size() - 1) {
				marker.hideInfoWindow();
				marker.setVisible(false);
				showLocationInfo(latLng, i, md);
			}
			i++;
		}
	}

	public void setFollowLocation(boolean follow) {
		followLocation = follow;
	}

	/**
	 * With no baby position the map follows the phone's; with one it stays on the baby.
	 */
	public void setNoData(boolean noData) {
		setFollowLocation(noData);
	}

	/**
	 * Starts the phone's fixes, which move the camera while setNoData(true) holds.
	 */
	public void refreshMarkers() {
		startLocation2();
	}

	@Override
	public void onMapReady() {
		this.popupView = ((PopupMessageView) this.view.findViewById(R.id.layout_popup_view));
		this.babyView = ((BabyView) this.view.findViewById(R.id.layout_map_mark_view));
		this.seekBarLayout =  ((RelativeLayout) this.view.findViewById(R.id.mapSeekBarRelativeLayout));
		this.timeText =  ((TextView) this.view.findViewById(R.id.time_show));
		this.playtrackRoot =  ((LinearLayout) this.view.findViewById(R.id.location_bottom_btn_playtrack_root));
		this.playButton = ((Button) this.view.findViewById(R.id.location_bottom_btn_playtrack));
		this.pointSeekView =  ((PointSeekView) this.view.findViewById(R.id.location_bottom_relativelayout_point));
		this.seekBar = ((SeekBar) this.view.findViewById(R.id.location_bottom_seekbar));
		ProgressSeekListener progressSeekListener = new ProgressSeekListener(this);
		LocateMarkerClickListener clickListener = new LocateMarkerClickListener(this);
		this.seekBar.setOnSeekBarChangeListener(progressSeekListener);
		this.babyView.setOnClickListener(clickListener);
		this.playtrackRoot.setOnClickListener(clickListener);
		this.playButton.setOnClickListener(clickListener);
		this.popupView.setVisibility(View.GONE);
		this.babyView.setVisibility(View.GONE);
		this.seekBarLayout.setVisibility(View.GONE);
		this.timeText.setVisibility(View.GONE);
		initWebView();
	}

	/**
	 * The page gets JavaScript and network loads and sees MapHolder as the object named android.
	 * The WebView is built from the context only and is not added to a layout here.
	 */
	private void initWebView() {
		this.webView = new WebView(this.context);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBlockNetworkLoads(false);
		this.webView.addJavascriptInterface(new MapHolder(this), "android");
		this.webView.setWebChromeClient(new LocateWebChromeClient(this));
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Without a token, the local locate.html is loaded. A non-empty MD5 goes through uploadFile.
	 * An empty MD5 also loads the local file, and a null MD5 falls back to the bundled asset.
	 */
	private void loadLocatePage() {
		File file = new File(StorageFileUtils.getBabyCloudPath() + "locate.html");
		String md = StorageFileUtils.getLocateHtmlMd5(context, file);
		if (TextUtils.isEmpty(PreferenceStore.getAppString(context, "token"))) {
			loadUrl("file://" + file.getAbsolutePath());
		} else if (!TextUtils.isEmpty(md)) {
			uploadFile(file, md);
		} else if ("".equals(md)) {
			loadUrl("file://" + file.getAbsolutePath());
		} else {
			loadLocateAsset();
		}
	}

	public void loadLocateAsset() {
		webView.loadUrl("file:///android_asset/locate.html");
	}

	/**
	 * jsParam is placed between single quotes as the string argument of the page's caller
	 * function.
	 */
	public void callJsCaller() {
		webView.loadUrl("javascript:caller('" + this.jsParam + "')");
	}

	@Override
	public View getInfoWindow(Marker marker) {
		LogUtils.debug("getInfoWindow","reInflactView");
		return MapMarkerHelper.createLocatePopView(context, marker, this.locateBeans);
	}

	/**
	 * true enables map clicks plus zoom and scroll gestures. false locks them so the map cannot be
	 * moved while the baby view is animated over it.
	 */
	public void setViewMode(boolean isMapAllowMove) {
		LogUtils.debug("setViewMode======","" + isMapAllowMove);
		mapView.setClickable(isMapAllowMove);
		aMap.getUiSettings().setZoomGesturesEnabled(isMapAllowMove);
		aMap.getUiSettings().setScrollGesturesEnabled(isMapAllowMove);
	}

	public void onCreateState(Bundle savedInstanceState) {
		initMap(savedInstanceState);
		startLocation();
	}

	public MapView getMapView() {
		return this.mapView;
	}

	public View getSeekBarLayout() {
		return this.seekBarLayout;
	}

	public void clearMap() {
		if (aMap != null)
			aMap.clear();
	}

	/**
	 * Returns the same list that showLocateJson falls back on, so callers fill the cache through
	 * it.
	 */
	public List<LocateBean> getCachedLocateBeans() {
		if (cachedLocateBeans == null)
			cachedLocateBeans = new ArrayList<LocateBean>();
		return cachedLocateBeans;
	}

	/**
	 * Parses content as a JSON array of LocateBean. With neither a result nor a cache, the
	 * listener's onHidden runs and the seek bar layout is hidden. Otherwise the update time is
	 * stored under the baby id followed by "Locate_updateTIme", and the beans are shown.
	 */
	public void showLocateJson(String content) {
		BabyBean baby = BabyStore.getCurrentBaby();
		List<LocateBean> beans = GsonUtils.fromJsonArray(content, (Type) LocateBean.class);
		lastResponse = "";
		if ((beans == null) || (beans.size() == 0)) {
			if (this.cachedLocateBeans.isEmpty()) {
				if (this.listener != null) {
					this.listener.onHidden();
				}
				getSeekBarLayout().setVisibility(View.GONE);
				return;
			}
			if (beans == null) {
				beans = new ArrayList<LocateBean>();
			}
			// fall back to the cached points
			beans.addAll(this.cachedLocateBeans);
		}
		getSeekBarLayout().setVisibility(View.VISIBLE);
		BabyApplication.sharedData.put(baby.getBaby_id() + "Locate_updateTIme", Long.valueOf(System.currentTimeMillis()));
		showLocateResult(baby, beans);
	}

	/**
	 * beans must not be empty. After drawing, it checks the newest point's age: its end seconds,
	 * or its start when the end is "0" or empty, are compared with the current epoch seconds. An
	 * age of 1800 s or more calls onShown; an end 2000 s ago triggers it, while one 1000 s ago
	 * does not.
	 */
	private void showLocateResult(BabyBean baby, List<LocateBean> beans) {
		View avaterLayout = view.findViewById(R.id.avater_listview);
		if (avaterLayout != null) {
			avaterLayout.setVisibility(View.VISIBLE);
		}
		showLocateBeans(beans, baby.getBaby_pic());
		if (PreferenceStore.getFirstRunPref(context, "isfirst_map") && ((context instanceof HomeActivity))) {
			((HomeActivity) context).showFirstMapGuide();
		}
		LocateBean locateBens = beans.get(beans.size() - 1);
		long curTime = System.currentTimeMillis() / 1000L;
		long endTime;
		if ((!locateBens.getEnd().equals("0")) && (!locateBens.getEnd().equals("")) && (locateBens.getEnd() != null)) {
			endTime = Long.parseLong(locateBens.getEnd());
		} else {
			endTime = Long.parseLong(locateBens.getStart());
		}
		if (((curTime - endTime) >= 1800) && (this.listener != null))
			this.listener.onShown();
	}

	public boolean isFollowLocation() {
		return this.followLocation;
	}

	/**
	 * 开始定位
	 */
	public void startLocation2() {
		// Only the first call creates the manager and subscribes this presenter to "lbs" fixes
		// every 2000 ms or 10 m. Later calls do nothing.
		if (this.locationManager2 == null) {
			this.locationManager2 = LocationManagerProxy.getInstance(this.context);

			this.locationManager2.requestLocationData("lbs", 2000L, 10.0F, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onCameraChange(CameraPosition cameraPos) {
		if (cameraLocked) {
			Point point = toScreenPoint(currentLatLng);
			layoutJumpView(point);
			layoutPopup(point);
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPos) {
		if (cameraLocked) {
			Point point = toScreenPoint(currentLatLng);
			layoutJumpView(point);
			layoutPopup(point);
		} else if (currentLatLng != null) {
			this.layoutPopup(this.toScreenPoint(this.currentLatLng));
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// While following, the camera centres on each fix: at zoom 17 when there are no markers,
		// otherwise at the current zoom. The province, city and district are stored either way,
		// and deactivate runs after every fix.
		if (isFollowLocation()) {
			float zoom = 17f;
			if (!markers.isEmpty()) {
				zoom = aMap.getCameraPosition().zoom;
			}
			LatLng location_latlng = new LatLng(location.getLatitude(), location.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location_latlng, zoom));
		}
		BabyApplication.sharedData.put("province", location.getProvince());
		BabyApplication.sharedData.put("city", location.getCity());
		BabyApplication.sharedData.put("district", location.getDistrict());
		deactivate();
	}

	/**
	 * marker点击事件
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Hides the popup and toggles this marker's info window. Returning false leaves the event
		// to the map's default marker handling too.
		this.selectedMarker = marker;
		if (this.popupView.getVisibility() == View.VISIBLE) {
			this.popupView.setVisibility(View.GONE);
		}
		if (marker.isInfoWindowShown()){
			marker.hideInfoWindow();
		} else {
			marker.showInfoWindow();
		}
		return false;
	}



	Point toScreenPoint(LatLng latLng) {
		return aMap.getProjection().toScreenLocation(latLng);
	}

	/**
	 * index must be valid in circleBeans. Entries without a circle are skipped.
	 */
	void setCircleVisible(int index, boolean on) {
		LocateCircleBean circleBean = circleBeans.get(index);
		if ((!circleBean.isHaveCircle()) || (circleBean.getCircle() == null))
			return;
		circleBean.getCircle().setVisible(on);
	}

	void hideAllMarkers() {
		int i2 = 0;
		while (i2 < markers.size()) {
			markers.get(i2).setVisible(false);
			setCircleVisible(i2, false);
			i2++;
		}
	}

	/**
	 * Hides the popup before moving it above point by the baby view's mark height. Callers that
	 * want the popup seen set it VISIBLE afterwards, as playNextStep and JumpDoneCallback do.
	 */
	void layoutPopup(Point point) {
		popupView.setVisibility(View.GONE);
		popupView.setLayout(point,babyView.getMapMarkViewHeight());
	}

	void layoutJumpView(Point point) {
		babyView.setLayout(point);
	}

	/**
	 * Slides the baby view, carrying the popup, from currentLatLng's screen point to target's.
	 * MoveToPointCallback receives the end point and target.
	 */
	void animateToLatLng(LatLng target) {
		Point fromPoint = toScreenPoint(currentLatLng);
		Point toPoint = toScreenPoint(target);
		babyView.setTranslateAnimation(fromPoint, toPoint, popupView, new MoveToPointCallback(this, toPoint,target));
	}

	/**
	 * Loads pic into the baby view and asks MapMarkerHelper for the head icon, with
	 * MarkerIconCallback2 holding latLng and i.
	 */
	private void showLocationInfo(LatLng latLng, int i, String pic) {
		MarkerIconCallback2 mic = new MarkerIconCallback2(this, latLng, i);
		babyView.loadHeadImage(pic);
		MapMarkerHelper.showMarkerHead(context, pic, mic);
	}

	/**
	 * showPlayUi calls PlayTickCallback synchronously, so playback starts before this method
	 * returns.
	 */
	private void startPlayback() {
		PlayTickCallback callback = new PlayTickCallback(this);
		showPlayUi(callback);
	}

	/**
	 * The marker title must hold its index as a number, as initMarker and showCurrentMarker set
	 * it. An index beyond locateBeans is ignored.
	 */
	void showMarkInfo(Marker marker) {
		int index = Integer.valueOf(marker.getTitle()).intValue();
		if (locateBeans.size() > index) {
			popupView.setMarkInfo(locateBeans, index);
		}
	}

	void initMarker(Marker marker, int index, LatLng latLng) {
		marker.setPosition(latLng);
		marker.setTitle("" + index);
		marker.setSnippet(latLng.toString());
		marker.hideInfoWindow();
		marker.setVisible(false);
		marker.setToTop();
	}

	/**
	 * Does nothing without markers. Gestures are locked and the listener is told false first. If
	 * playback is already running, that is undone at once and playback stops; otherwise playing is
	 * set and playback starts. Without a listener, gestures are not touched here.
	 */
	final void togglePlay() {
		if (markers.isEmpty()) {
			return;
		}
		if (listener != null) {
			this.setViewMode(false);
			this.listener.onStateChanged(false);
		}
		if (playing) {
			playing = false;
			if (listener != null) {
				this.listener.onStateChanged(true);
				this.setViewMode(true);
			}
			ActivityUiUtils.setKeepScreenOn(this.context, false);
			return;
		}
		playing = true;
		this.startPlayback();
	}

	/**
	 * Switches to the playing UI with the pause icon, a disabled seek bar and a visible baby view,
	 * then runs callback at once if one is given.
	 */
	void showPlayUi(AnimationEndCallback callback) {
		RelativeLayout playLayout = (RelativeLayout) this.view.findViewById(R.id.clickable);
		if (playLayout != null) {
			playLayout.setVisibility(View.VISIBLE);
		}
		playButton.setBackgroundResource(R.drawable.location_bottom_btn_trackpause);
		seekBar.setEnabled(false);
		seekBarLayout.setEnabled(false);
		babyView.setVisibility(View.VISIBLE);
		if (callback != null) {
			callback.onComplete();
		}
	}

	/**
	 * Hides the markers and circles at curIndex and after, and leaves earlier ones as they are.
	 * With 4 markers and curIndex 2, markers 2 and 3 are hidden.
	 */
	void hideMarkersFrom(int curIndex) {
		int j = 0;
		while (j < markers.size()) {
			if (j < curIndex) {
				j++;
				continue;
			}
			markers.get(j).setVisible(false);
			setCircleVisible(j, false);
			j++;
		}
	}

	/**
	 * Restores the idle UI: overlays hidden, avatar list shown, play icon set, and the seek bar
	 * enabled and moved to progressList at index. It also hides the marker at currentIndex and
	 * sends message 1 to the handler, so index must be a valid position.
	 */
	private void resumePlayback(int index) {
		ActivityUiUtils.setKeepScreenOn(context, false);
		babyView.setVisibility(View.GONE);
		popupView.setVisibility(View.GONE);
		babyView.setNormalLayoutVisible();
		View avaterlayout = view.findViewById(R.id.avater_listview);
		if (avaterlayout != null) {
			avaterlayout.setVisibility(View.VISIBLE);
		}
		RelativeLayout playLayout =(RelativeLayout) view.findViewById(R.id.clickable);
		if (playLayout != null) {
			playLayout.setVisibility(View.GONE);
		}
		this.timeText.setVisibility(View.GONE);
		this.playButton.setBackgroundResource(R.drawable.location_bottom_btn_trackplay);
		this.seekBar.setEnabled(true);
		this.seekBar.setProgress(progressList.get(index).intValue());
		this.seekBarLayout.setEnabled(true);
		markers.get(currentIndex).setVisible(false);

		handler.sendEmptyMessage(1);
	}

	/**
	 * Moves the camera to the newest marker, at zoom 17 on the first call and at the current zoom
	 * afterwards, then jumps the baby view there without a callback. When markers exist,
	 * currentMarker must already be set, since setPosition is called on it.
	 */
	public void showLastPosition() {
		if (currentMarker != null) {
			currentMarker.hideInfoWindow();
			currentMarker.setVisible(false);
		}
		if (markers.isEmpty()) {
			return;
		}
		float zoom = 17.0F;
		if (firstLocate) {
			firstLocate = false;
		} else {
			zoom = aMap.getCameraPosition().zoom;
		}
		currentLatLng = markers.get(markers.size() - 1).getPosition();
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, zoom));
		currentMarker.setPosition(currentLatLng);
		jumpToPosition(markers.size() - 1, currentLatLng, null);
	}

	/**
	 * Puts the seek bar at the point's time, shows the markers and circles before listIndex and
	 * hides the rest, then moves the camera there. With 5 markers and listIndex 2, markers 0 and 1
	 * show and markers 2 to 4 are hidden.
	 */
	void seekToPoint(LocationPointBean point) {
		this.seekBar.setProgress(point.timeHhmm);
		if (point.listIndex < this.markers.size()) {
			for (int i = 0; i < point.listIndex; i++) {
				Marker marker = markers.get(i);
				marker.setVisible(true);
				marker.hideInfoWindow();
				setCircleVisible(i, true);
			}
			for (int i = point.listIndex; i < markers.size(); i++) {
				Marker marker = markers.get(i);
				marker.setVisible(false);
				marker.hideInfoWindow();
				setCircleVisible(i, false);
				LocateCircleBean circleBean = circleBeans.get(i);
				if (circleBean.isHaveCircle()) {
					circleBean.getCircle().setVisible(false);
				}
			}
		}
		moveToIndex(point.listIndex);
	}

	/**
	 * Falls back to the last marker when currentMarker is unset. The zoom comes from a seventh of
	 * the distance to the target, so 700 m is passed to meterToZoom as 100. The camera pans for
	 * 800 ms, then ZoomThenPlayCallback zooms and PlayStepCallback shows the marker.
	 */
	private void moveToIndex(int i) {
		if (currentMarker == null) {
			currentMarker = this.markers.get(markers.size() - 1);
		}
		LatLng currentLatLng = currentMarker.getPosition();
		LatLng postionLatLng = markers.get(i).getPosition();
		if (currentLatLng != postionLatLng) {
			float zoom = MapMarkerHelper.meterToZoom(AMapUtils.calculateLineDistance(currentLatLng, postionLatLng) / 7.0F);
			currentMarker.hideInfoWindow();
			currentMarker.setVisible(false);
			this.currentLatLng = postionLatLng;
			aMap.animateCamera(CameraUpdateFactory.changeLatLng(this.currentLatLng), 800L, new ZoomThenPlayCallback(this, zoom));
		}
	}

	/**
	 * Clears the map and hides the overlays but leaves the lists; clearLists is what empties them.
	 */
	public void resetMap() {
		if (this.currentMarker != null) {
			this.currentMarker.hideInfoWindow();
			this.currentMarker.setVisible(false);
		}
		clearMap();
		if (popupView != null) {
			popupView.setVisibility(View.GONE);
		}
		if (babyView != null) {
			babyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing, and never reaches callback, when currentMarker is null. Otherwise gestures are
	 * locked and the calling thread sleeps 300 ms. The marker is then hidden and the baby view is
	 * placed at latlng and played in from the top. BabyViewAnimationListener receives pos, latlng
	 * and callback.
	 */
	void jumpToPosition(int pos, LatLng latlng, AnimationEndCallback callback) {
		if (currentMarker != null) {
			BabyViewAnimationListener listener = new BabyViewAnimationListener(this, pos, latlng, callback);
			setViewMode(false);
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			currentMarker.hideInfoWindow();
			currentMarker.setVisible(false);
			Point point = toScreenPoint(latlng);
			babyView.setLayout(point);
			LogUtils.log("show Jump animation");
			babyView.setVisibility(View.VISIBLE);
			ViewAnimator.animateMapTopIn(context, babyView, listener);
		}
	}

	/**
	 * Ends the seek camera sequence. The overlays go to currentLatLng, the popup gets the marker's
	 * info, and currentMarker is moved there, titled with currentIndex and shown. Message 6
	 * reaches the handler 200 ms later.
	 */
	public void showCurrentMarker() {
		Point point = toScreenPoint(currentLatLng);
		layoutJumpView(point);
		layoutPopup(point);
		showMarkInfo(currentMarker);
		currentMarker.setPosition(currentLatLng);
		currentMarker.setTitle("" + currentIndex);
		currentMarker.setSnippet(currentLatLng.toString());
		currentMarker.hideInfoWindow();
		currentMarker.setVisible(true);
		handler.sendEmptyMessageDelayed(6, 200l);
	}

	/**
	 * Empties the index-aligned lists and pointBeans. cachedLocateBeans is kept, and timerBeans
	 * and endTimes are replaced in showLocateBeans instead.
	 */
	public void clearLists() {
		if (markers != null) {
			markers.clear();
		}
		if (locateBeans != null) {
			locateBeans.clear();
		}
		if (pointBeans != null) {
			pointBeans.clear();
		}
		if (circleBeans != null) {
			circleBeans.clear();
		}
		if (progressList != null) {
			progressList.clear();
		}
	}

}
