package com.melravio.babycould.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.popup.BabySelectedListener;
import com.melravio.babycould.widget.popup.PopupManager;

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
		advance(1000);
		assertEquals(second, BabyStore.getCurrentBaby().getBaby_id());
		// The second baby's shoe never reported: /locate/find answers with the server's text for it.
		TextView info = (TextView) home.findViewById(R.id.info_tv);
		waitFor(() -> "鞋子还没有上报位置".equals(info.getText().toString()));
	}

	/** Job 3: the baby switcher makes the picked baby the current one. */
	@Test
	public void switcherChangesCurrentBaby() {
		HomeActivity home = loginHome();
		String before = BabyStore.getCurrentBaby().getBaby_id();
		String second = BabyStore.getCurrentBabyList().get(1).getBaby_id();
		assertTrue(!before.equals(second));
		RelativeLayout parent = new RelativeLayout(home);
		ImageView avatar = new ImageView(home);
		avatar.setId(R.id.iv_base_left);
		parent.addView(avatar);
		final BabyBean[] picked = new BabyBean[1];
		PopupManager.showUserList(home, BabyStore.getCurrentBabyList(), parent, new BabySelectedListener() {
			@Override
			public void onBabySelected(BabyBean baby, int position) {
				picked[0] = baby;
			}
		}, avatar);
		ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.track_userlist_listview);
		list.performItemClick(null, 1, 1);
		assertNotNull(picked[0]);
		assertEquals(second, picked[0].getBaby_id());
		assertEquals(second, BabyStore.getCurrentBaby().getBaby_id());
		advance(300);
		assertTrue(PopupManager.isUserListDismissed());
	}
}
