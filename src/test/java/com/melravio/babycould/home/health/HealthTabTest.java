/*
 * Robolectric tests that drive the health tab against the fake server seeded by
 * StepsTestBase.addFamily. Each test calls addFamily first and then openHealth, which stores the
 * tab fragment and its day pager in fields that the helpers and assertions below read. The reports
 * are ordered oldest first, so pager page 3 is always today. The wheel helpers turn an angle into
 * touch coordinates inside the wheel view. The share checks read the static share popup of
 * PopupManager by reflection.
 */
package com.melravio.babycould.home.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HealthFragment;
import com.melravio.babycould.home.health.adapter.ChartPagerAdapter;
import com.melravio.babycould.home.me.BabyInfoEditActivity;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.widget.popup.PopupManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HealthTabTest extends StepsTestBase {
	private HealthFragment health;
	private ViewPager pager;

	/**
	 * Waits until the pager has an adapter and is visible. The extra 500 ms lets the page
	 * fragments attach before a test calls getFragment on them.
	 */
	private ChartPagerAdapter openHealth(String phone) {
		health = openTab(phone, R.id.rel_health, HealthFragment.class);
		pager = view(health, R.id.health_pager_vp);
		waitFor(() -> pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE);
		advance(500);
		return (ChartPagerAdapter) pager.getAdapter();
	}

	private String goalOf(HealthChildFragment page) {
		// The goal is read as a string from the first scroll bean of the page, so tests compare
		// against texts such as "6000".
		return page.healthyScrollBeans.get(0).getHealthyBean().getGoal();
	}

	/** Drags the goal wheel from its pointer (goal / max steps of 360 degrees) to the given angle. */
	private void dragWheel(HealthChildFragment page, double fromAngle, double toAngle) {
		View wheel = view(page, R.id.wheelMenu);
		touch(wheel, MotionEvent.ACTION_DOWN, fromAngle);
		touch(wheel, MotionEvent.ACTION_MOVE, (fromAngle + toAngle) / 2);
		touch(wheel, MotionEvent.ACTION_MOVE, toAngle);
		touch(wheel, MotionEvent.ACTION_UP, toAngle);
	}

	/** The wheel counts 0 degrees at the bottom, growing clockwise: 90 left, 180 top, 270 right. */
	private static void touch(View wheel, int action, double angle) {
		// The wheel is treated as a square whose side is this dimension, with its centre at (half,
		// half).
		float half = wheel.getResources().getDimension(R.dimen.health_main_circle_width) / 2;
		// The point sits on a circle of 0.8 × half. At 0 degrees x = half and y = 1.8 × half,
		// which is the bottom. At 90 degrees x = 0.2 × half and y = half, which is the left side.
		float x = (float) (half - half * 0.8 * Math.sin(Math.toRadians(angle)));
		float y = (float) (half + half * 0.8 * Math.cos(Math.toRadians(angle)));
		// The down time and the event time are the same instant; the wheel is only driven by
		// position.
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** Job 1: weather and one stored page per day back to today, back to today, the baby switcher. */
	@Test
	public void healthTabPagesDaysAndSwitchesBaby() throws Exception {
		addFamily(PHONE, "1");
		ChartPagerAdapter adapter = openHealth(PHONE);
		// There is one page and one stored healthy bean per reported day: four, from STEPS.
		assertEquals(STEPS.length, adapter.getCount());
		assertEquals(STEPS.length, BabyStore.loadHealthyList(app, babyId).size());
		// Index 3 is today (50 steps). 50 is under a fifth of the 6000 goal, so the weather block
		// shows. The right button is gone on this newest page.
		HealthChildFragment today = adapter.getFragment(3);
		assertEquals("50", text(today, R.id.health_walk_count_tv));
		assertEquals(View.VISIBLE, view(today, R.id.health_weather_layout).getVisibility());
		assertEquals(View.GONE, view(today, R.id.health_right_btn_layout).getVisibility());

		pager.setCurrentItem(1);
		advance(500);
		assertEquals("30000", text(adapter.getFragment(1), R.id.health_walk_count_tv));
		// 15 kg × 30000 × 0.6 = 270000 卡, shown as 270千卡.
		assertEquals("270千卡", text(adapter.getFragment(1), R.id.health_kaluli_count_tv));
		view(health, R.id.tv_return_today).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertEquals(View.VISIBLE, view(health, R.id.tv_today).getVisibility());

		view(health, R.id.rel_base_left).performClick();
		pickBaby("小红");
		// Switching the baby builds a new adapter, so the reference comparison tells the reload
		// apart from the old pager.
		waitFor(() -> BabyStore.loadHealthyList(app, otherBabyId).size() == STEPS.length && pager.getAdapter() != adapter);
		advance(500);
		// The second baby reports 1000 × (day index + 1) steps, so today (index 3) shows 4000.
		assertEquals("4000", text(((ChartPagerAdapter) pager.getAdapter()).getFragment(3), R.id.health_walk_count_tv));
	}

	/** Job 1: a host whose baby has no height and weight is shown the hint that opens the baby info. */
	@Test
	public void newUserHintOpensBabyInfo() {
		server.createUser(PHONE, "123456", "妈妈");
		// This baby has height and weight "0", a shoe and no step reports, so openHealth's wait
		// for the pager is not used here.
		server.bindShoe(server.addBaby(PHONE, "小明", "1", "" + (now - 86400 * 400L), "0", "0"));
		health = openTab(PHONE, R.id.rel_health, HealthFragment.class);
		advance(1000);
		assertEquals(View.VISIBLE, view(health, R.id.layout_healthy_bottom).getVisibility());
		// Clearing the started activities lets waitForStarted return only the activity opened by
		// the hint click.
		shadowOf(app).clearNextStartedActivities();
		view(health, R.id.tv_sethealthy).performClick();
		assertEquals(BabyInfoEditActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	/** Job 2 and its rule: the host drags the wheel; steps = angle / 360 * max steps become the goal. */
	@Test
	public void hostSetsTheGoalWithTheWheel() {
		addFamily(PHONE, "1");
		HealthChildFragment today = openHealth(PHONE).getFragment(3);
		// goal 6000 of max 30000 puts the pointer at 72 degrees; 90 degrees asks for 7500 steps
		View wheel = view(today, R.id.wheelMenu);
		touch(wheel, MotionEvent.ACTION_DOWN, 72);
		touch(wheel, MotionEvent.ACTION_MOVE, 81);
		touch(wheel, MotionEvent.ACTION_MOVE, 90);
		// The 50 ms advance comes before ACTION_UP, so the estimate is read while the finger is
		// still down.
		advance(50);
		// while the finger is down the wheel shows its estimate: 15 kg x 7500 x 0.6 = 67500 卡
		assertEquals("约消耗", text(today, R.id.health_kaluli_tv));
		// 67500 卡 is shown as 67千卡, so the fraction is dropped, not rounded.
		assertEquals("67千卡", text(today, R.id.health_kaluli_count_tv));
		touch(wheel, MotionEvent.ACTION_UP, 90);
		// The goal is saved after the finger lifts, so the test polls until the page's bean holds
		// 7500.
		waitFor(() -> "7500".equals(goalOf(today)));
	}

	/** Job 2: a relative who is no guardian cannot drag the wheel. */
	@Test
	public void relativeCannotDragTheWheel() {
		// The relation "3" is added with guardian false, so this phone reaches the baby as a plain
		// relative.
		addFamily("13800000002", "3");
		HealthChildFragment today = openHealth("13800000002").getFragment(3);
		dragWheel(today, 72, 90);
		advance(1000);
		// The label stays "消耗" rather than "约消耗", so no estimate appeared and the goal kept 6000.
		assertEquals("消耗", text(today, R.id.health_kaluli_tv));
		assertEquals("6000", goalOf(today));
	}

	/** Job 3 and the summary rule: counted-up summary (the average is not the total), the chart's days. */
	@Test
	public void dataCenterShowsSummaryAndSelectedDay() {
		addFamily(PHONE, "1");
		openHealth(PHONE);
		shadowOf(app).clearNextStartedActivities();
		view(health, R.id.iv_health_datacenter).performClick();
		DataCenterActivity center = follow(DataCenterActivity.class);
		// Total is 3000 + 30000 + 8000 + 50 = 41050.
		waitFor(() -> "41050".equals(((TextView) center.findViewById(R.id.tv_total_steps)).getText().toString()));
		// 41050 / 4 = 10262.5, shown as 10262 with the fraction dropped.
		waitFor(() -> "10262".equals(((TextView) center.findViewById(R.id.tv_avg_steps)).getText().toString()));
		assertEquals("30000", ((TextView) center.findViewById(R.id.tv_max_steps)).getText().toString());
		// today is selected first; the chart gives the unfinished day no bar
		waitFor(() -> "0".equals(((TextView) center.findViewById(R.id.Steps_Text)).getText().toString()));
		// With no bar for today, the exceed text falls back to the no-shoes string.
		assertEquals(app.getString(R.string.health_baby_no_swear_shoes), ((TextView) center.findViewById(R.id.tv_exceed_current)).getText().toString());
		// dragging the chart two bars to the right selects the day with 30000 steps: 15 kg x 30000 x 0.6 = 270000 卡
		View chart = center.findViewById(R.id.health_horizontal_lv);
		// A bar is 25 dp, converted to pixels with the screen density.
		int bar = Math.round(25 * chart.getResources().getDisplayMetrics().density);
		long t = SystemClock.uptimeMillis();
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		// Four moves of half a bar each, 500 ms apart, followed by the lift at two bars. The drag
		// is slow enough to move by position rather than fling.
		for (int i = 1; i <= 4; i++) {
			chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * i, MotionEvent.ACTION_MOVE, 100 + i * bar / 2f, 50, 0));
		}
		chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, 100 + 2 * bar, 50, 0));
		advance(1500);
		waitFor(() -> "30000".equals(((TextView) center.findViewById(R.id.Steps_Text)).getText().toString()));
		assertEquals("270", ((TextView) center.findViewById(R.id.Calory_Text)).getText().toString());
		assertEquals("千卡", ((TextView) center.findViewById(R.id.kaluli_tv)).getText().toString());
		// (30000 − 6000) / 6000 = 4, shown as 400%.
		assertEquals("400%", ((TextView) center.findViewById(R.id.tv_exceed_current_percent)).getText().toString());
		// a one-digit difference shows whole: 6300 steps for a 6000 goal are 5 % above it
		HealthyBean day = new HealthyBean();
		day.setSteps("6300");
		day.setGoal("6000");
		// (6300 − 6000) / 6000 = 0.05, shown as 5% with no decimals.
		assertEquals("5%", center.computeGoalPercent(day));
	}

	/**
	 * Job 4: the health page's and the data center's screenshots go through the share sheet to
	 * Weibo, in either order: each share recycles only its own copy of the header picture.
	 */
	@Test
	public void healthPageAndDataCenterShare() throws Exception {
		addFamily(PHONE, "1");
		openHealth(PHONE);
		view(health, R.id.iv_health_share).performClick();
		// Cancel closes the sheet without sharing, so the later Weibo share from the health page
		// runs after a data center share.
		shareSheet("_healthy.jpg").getContentView().findViewById(R.id.two_cancel_button).performClick();
		advance(500);
		shadowOf(app).clearNextStartedActivities();
		view(health, R.id.iv_health_datacenter).performClick();
		DataCenterActivity center = follow(DataCenterActivity.class);
		waitFor(() -> "41050".equals(((TextView) center.findViewById(R.id.tv_total_steps)).getText().toString()));
		center.findViewById(R.id.iv_title_bar_share).performClick();
		shareToWeibo("_data_center.jpg");
		// Finishing the data center returns to the health page, whose share must still work after
		// the other screen's share.
		center.finish();
		view(health, R.id.iv_health_share).performClick();
		shareToWeibo("_healthy.jpg");
	}

	/** The picture is saved where the share helpers read it, and the sheet shows. */
	private PopupWindow shareSheet(String picture) throws Exception {
		// Both screens save the screenshot under external storage at babyCloud/<current baby
		// id><suffix> before the sheet opens.
		assertTrue(new File(Environment.getExternalStorageDirectory() + "/babyCloud/" + BabyStore.getCurrentBaby().getBaby_id() + picture).exists());
		// Both screens show the same static popup held in PopupManager.dataCenterSharePopup, read
		// by reflection.
		java.lang.reflect.Field field = PopupManager.class.getDeclaredField("dataCenterSharePopup");
		field.setAccessible(true);
		PopupWindow sheet = (PopupWindow) field.get(null);
		assertTrue(sheet.isShowing());
		return sheet;
	}

	/** The sheet shares the saved picture to Weibo. */
	private void shareToWeibo(String picture) throws Exception {
		PopupWindow sheet = shareSheet(picture);
		// Resetting the toasts keeps a success toast from an earlier share from satisfying this
		// wait.
		ShadowToast.reset();
		sheet.getContentView().findViewById(R.id.two_sina_image).performClick();
		waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		advance(500);
	}
}
