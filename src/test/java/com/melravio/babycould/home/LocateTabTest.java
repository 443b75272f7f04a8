package com.melravio.babycould.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		waitFor(() -> locate.presenter.getBabyMarker() != null);
		List<Marker> markers = locate.presenter.getMap().getMarkers();
		assertEquals(39.90, markers.get(0).getPosition().latitude, 1e-5);
		assertEquals(39.91, markers.get(1).getPosition().latitude, 1e-5);
		assertEquals(116.40, locate.presenter.getBabyMarker().getPosition().longitude, 1e-5);
		assertEquals(2, locate.presenter.getMap().getCircles().size());
		assertEquals("定位成功", ((TextView) home.findViewById(R.id.info_tv)).getText().toString());
	}

	/** Job 2: a tap on the second avatar of the strip makes that baby current and locates it. */
	@Test
	public void avatarStripPicksBaby() {
		HomeActivity home = loginHome();
		String second = BabyStore.getCurrentBabyList().get(1).getBaby_id();
		View strip = home.findViewById(R.id.avater_listview);
		float x = strip.getWidth() / 2f, y = strip.getWidth() * 1.5f;
		long t = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The slide runs on the wall clock, 300 ms.
		waitFor(() -> second.equals(BabyStore.getCurrentBaby().getBaby_id()));
		// The second baby's shoe never reported: /locate/find answers with the server's text for it.
		TextView info = (TextView) home.findViewById(R.id.info_tv);
		waitFor(() -> "鞋子还没有上报位置".equals(info.getText().toString()));
	}

	/** Job 2: the tip card slides in and, 300 ms later, out again, without holding the UI thread for that wait. */
	@Test
	public void tipCardSlidesOutWithoutBlocking() {
		HomeActivity home = loginHome();
		waitFor(() -> home.locateFragment.presenter.getBabyMarker() != null);
		View card = home.findViewById(R.id.locate_bottom_e);
		home.locateFragment.onShown();
		assertEquals(View.VISIBLE, card.getVisibility());
		long start = System.nanoTime();
		advance(1000);
		assertTrue("the UI thread waited", System.nanoTime() - start < 300_000_000L);
		assertEquals(View.GONE, card.getVisibility());
	}

	/** Job 2: a fast fling pages the avatar strip and, as a drag does, makes the new page's first baby current. */
	@Test
	public void flingPagesTheStripAndPicksThatPagesBaby() {
		now = System.currentTimeMillis() / 1000;
		server.createUser(PHONE, "123456", "妈妈");
		for (int i = 0; i < 4; i++) {
			server.bindShoe(server.addBaby(PHONE, "宝" + i, "1", "" + (now - 3 * 365 * 86400L), "100", "15000"));
		}
		HomeActivity home = launch(login(PHONE, "123456"));
		View strip = home.findViewById(R.id.avater_listview);
		String fourth = BabyStore.getCurrentBabyList().get(3).getBaby_id();
		float x = strip.getWidth() / 2f, y = strip.getHeight() * 0.8f;
		long t = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 120, 0));
		advance(1000);
		assertEquals(fourth, BabyStore.getCurrentBaby().getBaby_id());
	}

}
