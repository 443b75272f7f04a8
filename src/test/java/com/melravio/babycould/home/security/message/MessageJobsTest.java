/*
 * Tests of MessageActivity, whose pager holds the daily page at index 0 and the system page at
 * index 1. Each page is a fragment with a `pull_refresh_list`. `page` reaches that ListView
 * through the FragmentTabAdapter, so it is only called after the activity has been set up and the
 * fragment has a view. The tests seed data through the fake server or its HTTP API, then wait for
 * adapter counts to settle before reading items.
 */
package com.melravio.babycould.home.security.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BasePullRefreshHelper;
import com.melravio.babycould.home.me.BabyShoesManagerActivity;
import com.melravio.babycould.home.security.SecurityTestBase;
import com.melravio.babycould.home.security.track.adapter.FragmentTabAdapter;
import com.melravio.babycould.model.MessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

public class MessageJobsTest extends SecurityTestBase {

	ListView page(MessageActivity activity, int index) {
		// A fragment's getView is null until it has been created. This only works for pages the
		// pager has already built.
		View root = ((FragmentTabAdapter) activity.viewPager.getAdapter()).getItem(index).getView();
		return (ListView) root.findViewById(R.id.pull_refresh_list);
	}

	/** Job 3: the daily page lists the shoe's messages; a system message about a shoe opens the shoes screen. */
	@Test
	public void dailyAndSystemPages() {
		seed();
		String token = tokenOf(PHONE);
		// Reads the first `shoe_id` from the owner's shoe list and binds it to the baby again
		// through the API, before the app logs in.
		call("/shoe/bind", "token", token, "baby_id", babyId, "shoe_id", field(call("/shoe/list", "token", token), "shoe_id"));
		MessageActivity messages = open(launch(login(PHONE, "123456")), MESSAGES, MessageActivity.class);
		ListView daily = page(messages, 0);
		waitFor(() -> daily.getAdapter().getCount() == 1);
		assertEquals("电量不足", ((MessageBean) daily.getAdapter().getItem(0)).getTitle());

		// Tapping the system title moves the pager to index 1 at once, before that page's data has
		// loaded.
		click(messages, R.id.sys_title_btn);
		assertEquals(1, messages.viewPager.getCurrentItem());
		ListView system = page(messages, 1);
		waitFor(() -> system.getAdapter().getCount() == 1);
		// Clearing recorded starts lets `waitForStarted` return the screen opened by this row's
		// click, not an earlier one.
		shadowOf(app).clearNextStartedActivities();
		system.getAdapter().getView(0, null, system).performClick();
		assertEquals(BabyShoesManagerActivity.class.getName(), waitForStarted().getComponent().getClassName());
	}

	/** A push with setpType "3" opens the system page itself. */
	@Test
	public void pushOpensSystemPage() {
		loginHome(PHONE);
		// The `setpType` extra alone selects the system page. No tap is involved.
		Intent intent = new Intent(app, MessageActivity.class).putExtra("setpType", "3");
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
		assertEquals(1, messages.viewPager.getCurrentItem());
	}

	/** Paging ids: load-more sends the last msg_id and gets the older messages, none twice. */
	@Test
	public void loadMoreGetsOlderMessages() {
		seed();
		// Adds 48 reports, two per loop and each one second after the previous, all after `today`.
		// With `seed`'s data the daily page is expected to hold 25 messages, 20 on the first load
		// and 5 more after load-more.
		for (int i = 0; i < 24; i++) {
			server.reportPosition(imei, 39.91, 116.40, "1", 30, 30, today + 2 * i + 1);
			server.reportPosition(imei, 39.91, 116.40, "1", 30, 10, today + 2 * i + 2);
		}
		MessageActivity messages = open(launch(login(PHONE, "123456")), MESSAGES, MessageActivity.class);
		ListView daily = page(messages, 0);
		waitFor(() -> daily.getAdapter().getCount() == 20);
		// The page's `helper` field is read by reflection. Calling onLoadMore on it starts the
		// request a scroll to the end would start.
		Object helper = ReflectionHelpers.getField(((FragmentTabAdapter) messages.viewPager.getAdapter()).getItem(0), "helper");
		((BasePullRefreshHelper) helper).onLoadMore(null);
		waitFor(() -> daily.getAdapter().getCount() == 25);
		// Collecting the 25 `msg_id`s in a set proves the older page repeats none of the first
		// page's messages.
		Set<String> ids = new HashSet<>();
		for (int i = 0; i < 25; i++) {
			ids.add(((MessageBean) daily.getAdapter().getItem(i)).getMsg_id());
		}
		assertEquals(25, ids.size());
	}
}
