/*
 * Fixture base for the me tab tests: openMeTab seeds one host with one baby whose shoe reported a
 * position a minute ago. It then logs in, opens the me tab and fills the home and me fields that
 * every other helper reads. openFromMe keeps the started intent in opened, so tests can later hand
 * a result back to home. The view helpers look views up in freshly built list rows, in the latest
 * dialog or in the newest window that holds the id.
 */
package com.melravio.babycould.home.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melravio.babycould.AppTest;
import com.melravio.babycould.R;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.MeFragment;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** A logged-in host with one baby wearing a reporting shoe, on the me tab of the home screen. */
abstract class MeTestBase extends AppTest {
	static final String PHONE = "13800000001";
	String babyId;
	HomeActivity home;
	MeFragment me;
	Intent opened;

	void openMeTab() {
		long now = System.currentTimeMillis() / 1000;
		server.createUser(PHONE, "123456", "妈妈");
		babyId = server.addBaby(PHONE, "小明", "1", "" + (now - 3 * 365 * 86400L), "100", "15000");
		// The position report is 60 s old, so the shoe counts as reporting.
		server.reportPosition(server.bindShoe(babyId), 39.90, 116.39, "1", 30, 80, now - 60);
		home = launch(login(PHONE, "123456"));
		click(home, R.id.rel_mine);
		advance(500);
		// If several MeFragment instances are attached, the last one wins.
		for (Object f : home.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = (MeFragment) f;
		// Clearing here lets the first waitForStarted see only activities started by a test's own
		// clicks.
		shadowOf(app).clearNextStartedActivities();
	}

	/** The baby list opened from the me tab, once loaded. */
	ListView babyList() {
		ListView lv = openFromMe(R.id.me_baby_manager_ll, BabyListActivity.class).findViewById(R.id.lv_content_babylist);
		waitFor(() -> lv.getAdapter() != null);
		return lv;
	}

	/** Clicks a row of the me tab and starts the screen it opens. */
	<T extends Activity> T openFromMe(int rowId, Class<T> type) {
		me.getView().findViewById(rowId).performClick();
		opened = waitForStarted();
		// Fails if the row opened a screen other than the expected one.
		assertEquals(type.getName(), opened.getComponent().getClassName());
		return launch(opened);
	}

	static void inDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** Finds a view in the newest window (popup or dialog) that holds it. */
	View inWindows(int id) {
		// Windows come from the shadow window manager and are searched newest first, so a fresh
		// popup wins over an older one.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		for (int i = views.size() - 1; i >= 0; i--) {
			if (views.get(i).findViewById(id) != null) return views.get(i).findViewById(id);
		}
		throw new AssertionError("no window holds the view");
	}

	static View row(ListView list, int i) {
		// A new row is built on each call with no convert view, so clicks act on this copy, not on
		// the row on screen.
		return list.getAdapter().getView(i, null, list);
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static boolean shown(View v) {
		return v.getVisibility() == View.VISIBLE;
	}
}
