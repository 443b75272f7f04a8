/*
 * Fixture base for the step tests: addFamily seeds the fake server with a host, two babies, one
 * shoe each and one report per day. It then adds the given phone as a relative when that phone is
 * not the host's. openTab logs a phone in, opens a home tab and returns the fragment of the wanted
 * type. The babyId and otherBabyId fields are only set by addFamily, so it must run before any
 * test reads them. The field now is fixed when the instance is created, so every report and
 * birthday shares one reference time.
 */
package com.melravio.babycould.home.health;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melravio.babycould.AppTest;
import com.melravio.babycould.R;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.popup.PopupManager;

/** A host with two babies whose shoes reported steps on the last four days, logged in to home. */
public abstract class StepsTestBase extends AppTest {
	public static final String PHONE = "13800000001";
	/** Steps of 小明 from three days ago to today; today stays under a fifth of the goal (rating 0), so its page shows the weather. */
	public static final int[] STEPS = {3000, 30000, 8000, 50};
	public String babyId, otherBabyId;
	/**
	 * Seconds, the unit the fake server's report times and birthdays use here.
	 */
	public long now = System.currentTimeMillis() / 1000;

	public void addFamily(String phone, String relation) {
		server.createUser(PHONE, "123456", "妈妈");
		babyId = server.addBaby(PHONE, "小明", "1", "" + (now - 3 * 365 * 86400L), "100", "15000");
		otherBabyId = server.addBaby(PHONE, "小红", "3", "" + (now - 2 * 365 * 86400L), "90", "12000");
		String imei = server.bindShoe(babyId), other = server.bindShoe(otherBabyId);
		for (int i = 0; i < STEPS.length; i++) {
			// Day i is reported at now − (3 − i) days: i = 0 is three days ago and i = 3 is now.
			server.reportSteps(imei, STEPS[i], now - (STEPS.length - 1 - i) * 86400L);
			server.reportSteps(other, 1000 * (i + 1), now - (STEPS.length - 1 - i) * 86400L);
		}
		// The host is always created under PHONE. Any other phone becomes a relative of the first
		// baby only, with the guardian flag false.
		if (!PHONE.equals(phone)) {
			server.createUser(phone, "123456", "奶奶");
			server.addRelative(babyId, phone, relation, false);
		}
	}

	/** Logs phone in (a family member of both babies' host) and opens the given tab. */
	@SuppressWarnings("unchecked")
	public <T extends Fragment> T openTab(String phone, int tabId, Class<T> type) {
		HomeActivity home = launch(login(phone, "123456"));
		click(home, tabId);
		advance(500);
		// Returns the first attached fragment of the requested type, or fails the test.
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return (T) f;
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@SuppressWarnings("unchecked")
	public static <V extends View> V view(Fragment f, int id) {
		// The cast is unchecked, so a wrong target type shows up as a ClassCastException at the
		// caller.
		return (V) f.getView().findViewById(id);
	}

	/** Pulls the view down from its top far enough to refresh. */
	public static void pullDown(View v) {
		// Moves 190 px downward in 60 ms from a point 10 px below the top.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 60, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 200, 0));
	}

	public static String text(Fragment f, int id) {
		return ((TextView) view(f, id)).getText().toString();
	}

	/** Picks the baby with the given nick in the open baby switcher. */
	public void pickBaby(String nick) throws Exception {
		java.lang.reflect.Field field = PopupManager.class.getDeclaredField("userListView");
		field.setAccessible(true);
		ListView list = (ListView) ((View) field.get(null)).findViewById(R.id.track_userlist_listview);
		// Scans the switcher's adapter for the first nick match. It clicks a freshly built row for
		// it and fails if none matches.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (nick.equals(((BabyBean) list.getAdapter().getItem(i)).getNick())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no baby " + nick);
	}
}
