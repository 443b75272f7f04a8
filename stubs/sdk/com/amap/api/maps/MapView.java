// Stand-in for the AMap SDK's MapView: a plain View holding an AMap, drawing its circles, markers and info window flat.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setBackgroundColor(0xffe8e4d8);
	}

	public AMap getMap() {
		return map;
	}

	/**
	 * Does nothing here, unlike AMap, whose MapView must get onCreate before it can show the map;
	 * the other lifecycle calls below are empty too.
	 */
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	private List<Marker> markersInOrder() {
		List<Marker> markers = map.getMarkers();
		Collections.sort(markers, new Comparator<Marker>() {
			@Override
			public int compare(Marker a, Marker b) {
				return Long.compare(a.getOrder(), b.getOrder());
			}
		});
		return markers;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Projection projection = map.getProjection();
		double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(map.getCameraPosition().target.latitude))
				/ (256 * Math.pow(2, map.getCameraPosition().zoom));
		for (Circle circle : map.getCircles()) {
			if (!circle.isVisible() || circle.getCenter() == null) {
				continue;
			}
			Point p = projection.toScreenLocation(circle.getCenter());
			float r = (float) (circle.getRadius() / metresPerPixel);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(circle.getOptions().getFillColor());
			canvas.drawCircle(p.x, p.y, r, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(circle.getOptions().getStrokeWidth());
			paint.setColor(circle.getOptions().getStrokeColor());
			canvas.drawCircle(p.x, p.y, r, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		for (Marker marker : markersInOrder()) {
			if (!marker.isVisible() || marker.getPosition() == null) {
				continue;
			}
			Point p = projection.toScreenLocation(marker.getPosition());
			BitmapDescriptor icon = marker.getOptions().getIcon();
			Bitmap bitmap = icon == null ? null : icon.getBitmap();
			Drawable drawable = icon == null || icon.getResourceId() == 0 ? null
					: getResources().getDrawable(icon.getResourceId());
			int w = bitmap != null ? bitmap.getWidth() : drawable != null ? drawable.getIntrinsicWidth() : 0;
			int h = bitmap != null ? bitmap.getHeight() : drawable != null ? drawable.getIntrinsicHeight() : 0;
			int left = p.x - (int) (w * marker.getOptions().getAnchorU());
			int top = p.y - (int) (h * marker.getOptions().getAnchorV());
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, left, top, paint);
			} else if (drawable != null && w > 0 && h > 0) {
				drawable.setBounds(left, top, left + w, top + h);
				drawable.draw(canvas);
			} else {
				// A marker with no usable icon is drawn as a plain red dot here, where AMap draws
				// its default pin.
				paint.setColor(0xffe53935);
				canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
			}
		}
		View window = map.getShownInfoWindow();
		Marker owner = map.getInfoWindowMarker();
		if (window != null && owner != null && owner.getPosition() != null) {
			int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			window.measure(spec, spec);
			window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
			Point p = projection.toScreenLocation(owner.getPosition());
			canvas.save();
			canvas.translate(p.x - window.getMeasuredWidth() / 2f, p.y - window.getMeasuredHeight());
			window.draw(canvas);
			canvas.restore();
		}
	}

	/** A tap within 24dp of a visible marker clicks the topmost such marker. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only taps are handled, so drags and pinches never move or zoom this map, unlike AMap's
		// MapView.
		if (!isClickable()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float reach = 24 * getResources().getDisplayMetrics().density;
			List<Marker> markers = markersInOrder();
			Projection projection = map.getProjection();
			for (int i = markers.size() - 1; i >= 0; i--) {
				Marker marker = markers.get(i);
				if (!marker.isVisible() || marker.getPosition() == null) {
					continue;
				}
				Point p = projection.toScreenLocation(marker.getPosition());
				if (Math.hypot(p.x - event.getX(), p.y - event.getY()) <= reach) {
					map.clickMarker(marker);
					break;
				}
			}
		}
		return true;
	}
}
