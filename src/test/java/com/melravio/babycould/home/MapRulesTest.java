/*
 * Checks the map helper rules on their own, without a logged-in screen. It covers marker and
 * circle options built from a type code, the conversion between metres and zoom and the fence map
 * that uses it, the filters choosing the latest and the recent positions by timestamp, and the
 * month range of the track calendar.
 */
package com.melravio.babycould.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.melravio.babycould.R;
import com.melravio.babycould.locate.FenceMapController;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.MapMarkerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The rules the map jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

	/**
	 * The wifi marker is built from a type, a "lat,lng" string and a number; the circle is then
	 * built from a type and an accuracy string.
	 */
	@Test
	public void markersAndCirclesByType() {
		// Callers pass the type before the coordinates.
		MarkerOptions wifi = MapMarkerHelper.buildMarkerOptionsByType(null, "5", "31.25,121.5", "0", 3);
		assertEquals(31.25, wifi.getPosition().latitude, 1e-5);
		assertEquals(121.5, wifi.getPosition().longitude, 1e-5);
		// The last argument, 3, comes back as the marker's title in string form.
		assertEquals("3", wifi.getTitle());
		// For type "1" the radius is the accuracy string read as metres: "30" gives 30.0.
		assertEquals(30.0, MapMarkerHelper.createCircleOption("1", "30", wifi.getPosition()).getRadius(), 0);
		// An unknown type such as "9" gives no circle at all, so callers must expect null.
		assertNull(MapMarkerHelper.createCircleOption("9", "30", wifi.getPosition()));
	}

	@Test
	public void zoomAndDistanceConversions() {
		assertEquals(16.5f, MapMarkerHelper.meterToZoom(75), 1e-4);
		// Zoom falls as the distance grows: 75 m gives 16.5 and 100 m gives 16.
		assertEquals(16f, MapMarkerHelper.meterToZoom(100), 1e-4);
		for (int metres : new int[] { 7, 18, 40, 75, 150, 350, 800 }) {
			// Each distance converted to a zoom and back must return the same whole number of
			// metres, from 7 m up to 800 m.
			assertEquals(metres, MapMarkerHelper.zoomToMeters(MapMarkerHelper.meterToZoom(metres)));
		}
		// The fence map keeps the camera at the fence size when it moves to a searched place.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = LayoutInflater.from(activity).inflate(R.layout.security_locate_fragment, null);
		FenceMapController fence = new FenceMapController(activity, view);
		// onCreate must run before the controller can move its map.
		fence.onCreate(null);
		fence.moveToSearchResult(new LatLng(31.2, 121.5));
		// After the move the camera zoom equals the zoom for 100 divided by zoomRatio, and getZoom
		// still reports the fence size of 100.
		assertEquals(MapMarkerHelper.meterToZoom(100 / FenceMapController.zoomRatio),
				fence.getMap().getCameraPosition().zoom, 1e-4);
		assertEquals(100f, fence.getZoom(), 0);
	}

	@Test
	public void recentPositionsFilter() {
		long now = System.currentTimeMillis() / 1000;
		// Three beans are 600 s in the past, 60 s in the past and 600 s in the future.
		LocateBean old = bean(now - 600), latest = bean(now - 60), future = bean(now + 600);
		List<LocateBean> all = Arrays.asList(old, latest, future);
		// latestLocate returns only the newest point that is not in the future, so the future bean
		// is left out.
		assertEquals(Arrays.asList(latest), CommonUtils.latestLocate(all));
		// recentLocates keeps every past point in its input order and drops the future one.
		assertEquals(Arrays.asList(old, latest), CommonUtils.recentLocates(all));
		// With no point in the past the last one stands for the baby.
		assertEquals(Arrays.asList(future), CommonUtils.latestLocate(Arrays.asList(bean(now + 60), future)));
	}

	/** The track calendar loads the months of this year up to the current one, and no later one. */
	@Test
	public void trackCalendarMonths() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
		assertTrue(DateTimeUtils.isDateInRange(year + "-1"));
		// December of this year is in range only when the current month is December.
		assertEquals(month == 12, DateTimeUtils.isDateInRange(year + "-12"));
	}

	/**
	 * Only the timestamp is set, in seconds as a string, because that is all the filters read.
	 */
	private static LocateBean bean(long time) {
		LocateBean bean = new LocateBean();
		bean.setTimestamp("" + time);
		return bean;
	}
}
