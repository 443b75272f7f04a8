// Stand-in for the AMap SDK's AMap: the map's state (markers, circles, camera, listeners) without a renderer.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition(new LatLng(39.908720, 116.397500), 10f);
	private OnMarkerClickListener markerClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener cameraChangeListener;
	private Runnable runningAnimation;
	private CancelableCallback runningCallback;
	private Marker infoWindowMarker;
	private View infoWindow;
	private long order;

	AMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, this, order++);
		markers.add(marker);
		changed();
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options, this);
		circles.add(circle);
		changed();
		return circle;
	}

	/** Removes every marker and circle. */
	public void clear() {
		markers.clear();
		circles.clear();
		infoWindowMarker = null;
		infoWindow = null;
		changed();
	}

	/** The markers on the map, oldest first. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public List<Circle> getCircles() {
		return new ArrayList<Circle>(circles);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight());
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** Moves the camera at once; the camera-change listener hears of it on the main looper. */
	public void moveCamera(CameraUpdate update) {
		cancelAnimation();
		camera = update.applyTo(camera);
		changed();
		final CameraPosition position = camera;
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifyCameraChange(position);
			}
		});
	}

	/** Moves the camera when the duration has passed, then tells the listener and the callback. */
	public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
		cancelAnimation();
		runningCallback = callback;
		runningAnimation = new Runnable() {
			@Override
			public void run() {
				runningAnimation = null;
				runningCallback = null;
				camera = update.applyTo(camera);
				changed();
				notifyCameraChange(camera);
				if (callback != null) {
					callback.onFinish();
				}
			}
		};
		// The camera jumps once at the end, with one change and one finish, unlike the AMap SDK,
		// which moves it in steps and calls onCameraChange along the way.
		handler.postDelayed(runningAnimation, Math.max(0, durationMs));
	}

	private void cancelAnimation() {
		if (runningAnimation == null) {
			return;
		}
		handler.removeCallbacks(runningAnimation);
		runningAnimation = null;
		CancelableCallback callback = runningCallback;
		runningCallback = null;
		if (callback != null) {
			callback.onCancel();
		}
	}

	private void notifyCameraChange(CameraPosition position) {
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(position);
			cameraChangeListener.onCameraChangeFinish(position);
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** The stand-in draws no own position. */
	public void setMyLocationStyle(MyLocationStyle style) {
	}

	/**
	 * Shows no own-location layer, unlike the AMap SDK, where true turns it on.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	/** A click on the marker, as a tap on it gives: the click listener decides what follows. */
	public boolean clickMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** Hands a picture of the map view to the listener on the main looper. */
	public void getMapScreenShot(final OnMapScreenShotListener listener) {
		final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		// The shot holds only what MapView itself draws, with no map tiles, unlike the SDK's shot
		// of the rendered map.
		view.draw(new Canvas(bitmap));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onMapScreenShot(bitmap);
			}
		});
	}

	/** Asks the adapter for the marker's info window (getInfoWindow, else getInfoContents); one shows at a time. */
	@Override
	public void showInfoWindow(Marker marker) {
		if (infoWindowMarker != null && infoWindowMarker != marker) {
			infoWindowMarker.hideInfoWindow();
		}
		infoWindowMarker = marker;
		infoWindow = null;
		if (infoWindowAdapter != null) {
			infoWindow = infoWindowAdapter.getInfoWindow(marker);
			if (infoWindow == null) {
				infoWindow = infoWindowAdapter.getInfoContents(marker);
			}
		}
		changed();
	}

	/** The info window view of the marker whose window shows, or null. */
	public View getShownInfoWindow() {
		return infoWindowMarker != null && infoWindowMarker.isInfoWindowShown() ? infoWindow : null;
	}

	Marker getInfoWindowMarker() {
		return infoWindowMarker;
	}

	@Override
	public void changed() {
		view.invalidate();
	}
}
