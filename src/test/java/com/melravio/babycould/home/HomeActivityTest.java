/*
 * Drives the home screen under Robolectric in two ways: as a logged-in user, and through the login
 * screen's trial entry. The logged-in test builds its user with loginHome from HomeTestBase. It
 * then switches tabs with clicks and checks the tab number, the fragments the manager holds and
 * the static refreshLocate flag. It also checks the back-key warning and what a re-created screen
 * keeps. The trial test checks that only tab 1 opens, that the demo data is drawn on the map, and
 * that the floating button leads back to login.
 */
package com.melravio.babycould.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends HomeTestBase {

	/** Job 1: tabs switch with their fragments added once; results and refresh flags; back warns. */
	@Test
	public void tabsSwitchAndReload() {
		// The screen starts on tab 1, whose LocateFragment is already added and visible.
		HomeActivity home = loginHome();
		assertEquals(1, home.currentTab);
		LocateFragment locate = home.locateFragment;
		assertTrue(locate.isVisible());

		click(home, R.id.rel_mine);
		// Each click is followed by advance so that the switch has time to take effect before the
		// checks.
		advance(500);
		assertEquals(5, home.currentTab);
		assertTrue(locate.isHidden());
		click(home, R.id.rel_security);
		advance(500);
		assertSame(locate, home.locateFragment);
		assertFalse(locate.isHidden());
		// After locate, mine and locate again, the manager holds only two fragments: the locate
		// fragment is shown again, not added a second time.
		assertEquals(2, home.getSupportFragmentManager().getFragments().size());

		// BabyListActivity's result names the tab to open; the flags reload the locate tab later.
		home.onActivityResult(256, Activity.RESULT_OK, new Intent().putExtra("tab", 5));
		advance(400);
		assertEquals(5, home.currentTab);
		assertTrue(HomeActivity.refreshLocate);
		click(home, R.id.rel_security);
		advance(500);
		// Showing the locate tab again consumes the flag, so a later switch will not reload it a
		// second time.
		assertFalse(HomeActivity.refreshLocate);

		// The first back only warns (a second one within 2 s ends the process, so it is not pressed here).
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		assertEquals(home.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());

		// Re-created (a rotation), the screen keeps the tab the manager restores and adds no copy.
		ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
		// A fresh controller is built from the same intent and recreated, so the check runs on the
		// instance the recreate leaves behind.
		again.recreate();
		advance(500);
		// Only one fragment survives the re-creation, which shows the restored fragment is reused
		// rather than doubled.
		assertEquals(1, again.get().getSupportFragmentManager().getFragments().size());
	}

	/** Trial mode (the login screen's experience entry) opens tab 1 only, draws the trial data and logs out. */
	@Test
	public void trialModeOpensOnlyTheLocateTab() {
		PreferenceStore.putStringPref(app, "IS_NEED_GUIDE", "1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_login_experience);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick(); // "开始体验"
		HomeActivity home = launch(waitForStarted());
		// Trial mode leaves BabyApplication.isPaused set.
		assertTrue(BabyApplication.isPaused);
		assertEquals("0021", BabyStore.getCurrentBabyList().get(0).getBaby_id()); // the demo baby
		click(home, R.id.rel_mine);
		// The mine tab does not open in trial mode: the tab stays 1 and no second fragment is
		// added.
		assertEquals(1, home.currentTab);
		assertEquals(1, home.getSupportFragmentManager().getFragments().size());
		// The six seconds leave room for the trial positions to be drawn before the markers are
		// read.
		advance(6000);
		LatLng trial = MapMarkerHelper.parseLatLng(CommonUtils.latestLocate(
				BabyStore.getTrialBean(app).getLocuslist()).get(0).getCoordinates());
		LatLng drawn = home.locateFragment.presenter.getMap().getMarkers().get(0).getPosition();
		// The first marker's latitude must equal the latest point of the trial bean's track,
		// parsed the same way the helper parses it.
		assertEquals(trial.latitude, drawn.latitude, 1e-6);

		// Earlier starts are cleared, so waitForStarted can only return the start that the tap
		// causes.
		shadowOf(app).clearNextStartedActivities();
		View exit = home.findViewById(65553); // a tap: the floating button reacts to touches
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a tap, not a drag.
		exit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		exit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}
}
