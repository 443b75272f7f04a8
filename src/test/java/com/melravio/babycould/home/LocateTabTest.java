/*
 * Checks the locate tab against the fake server. The first test waits for the baby marker and then
 * reads the markers, circles and status text that come from HomeTestBase's two reports. The second
 * test taps the second avatar in the strip and checks that the current baby changes and that the
 * server's text for a shoe with no reports is shown.
 */
package com.melravio.babycould.home;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;

import org.junit.Test;

import java.util.List;

public class LocateTabTest extends HomeTestBase {

	/** Job 2: the locate tab sends /locate/find and draws the reported positions, the last one as the baby. */
	@Test
	public void drawsReportedPositions() {
		HomeActivity home = loginHome();
		LocateFragment locate = home.locateFragment;
		// The request answers asynchronously, so the test waits until the presenter has a baby
		// marker before reading the map.
		waitFor(() -> locate.presenter.getBabyMarker() != null);
		List<Marker> markers = locate.presenter.getMap().getMarkers();
		assertEquals(39.90, markers.get(0).getPosition().latitude, 1e-5);
		// Markers follow the order of the reports: the 900 s old point first, the 60 s old one
		// second.
		assertEquals(39.91, markers.get(1).getPosition().latitude, 1e-5);
		assertEquals(116.40, locate.presenter.getBabyMarker().getPosition().longitude, 1e-5);
		// Each of the two reports carries an accuracy, and each is drawn as its own circle.
		assertEquals(2, locate.presenter.getMap().getCircles().size());
		assertEquals("定位成功", ((TextView) home.findViewById(R.id.info_tv)).getText().toString());
	}

	/** Job 2: a tap on the second avatar of the strip makes that baby current and locates it. */
	@Test
	public void avatarStripPicksBaby() {
		HomeActivity home = loginHome();
		String second = BabyStore.getCurrentBabyList().get(1).getBaby_id();
		View strip = home.findViewById(R.id.avater_listview);
		// The point sits half a strip width across and one and a half widths down. This lands in
		// the middle of the second avatar only if each avatar is as tall as the strip is wide.
		float x = strip.getWidth() / 2f, y = strip.getWidth() * 1.5f;
		long t = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The tap is given time to switch the baby and send the new request.
		advance(1000);
		assertEquals(second, BabyStore.getCurrentBaby().getBaby_id());
		// The second baby's shoe never reported: /locate/find answers with the server's text for it.
		TextView info = (TextView) home.findViewById(R.id.info_tv);
		waitFor(() -> "鞋子还没有上报位置".equals(info.getText().toString()));
	}

}
