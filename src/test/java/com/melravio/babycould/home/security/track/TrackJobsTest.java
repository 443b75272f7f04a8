/*
 * Tests of the track screens: the track list, the day map TrackMapActivity with its calendar,
 * playback and sharing, the like, comment and mark tabs of TrackCommentTabActivity, tag removal,
 * and push rows. `tracksList` waits for enough rows. `openNewestDay` clicks the first day row,
 * skipping a month header, and follows the map screen. `page` reaches a tab fragment, and
 * `dayCell` finds a calendar day by its text. With `seed`'s reports, the newest day map shows one
 * point and yesterday's shows two.
 */
package com.melravio.babycould.home.security.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.home.security.SecurityTestBase;
import com.melravio.babycould.home.security.track.adapter.FragmentTabAdapter;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.PushDetailBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

public class TrackJobsTest extends SecurityTestBase {

	ListView tracksList(TrackActivity tracks, int rows) {
		ListView list = (ListView) tracks.findViewById(R.id.pull_refresh_list);
		// Waits for the adapter and at least `rows` items. Three covers the month header plus the
		// two seeded days.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
		return list;
	}

	/** Opens the day map of the newest track from the track list. */
	TrackMapActivity openNewestDay(TrackActivity tracks) {
		ListView list = tracksList(tracks, 3);
		// An `Item_Type` of 0 marks a day row. Anything else at position 0 is a header, so the
		// newest day is then row 1.
		int row = ((LocusBean) list.getAdapter().getItem(0)).Item_Type == 0 ? 0 : 1;
		shadowOf(app).clearNextStartedActivities();
		// The click goes to `content_layout` of a freshly built row, where the row's click handler
		// sits.
		list.getAdapter().getView(row, null, list).findViewById(R.id.content_layout).performClick();
		return follow(TrackMapActivity.class);
	}

	static Fragment page(TrackCommentTabActivity tab, int index) {
		return ((FragmentTabAdapter) tab.viewPager.getAdapter()).getItem(index);
	}

	static TextView dayCell(View view, String day) {
		// A day cell is a TextView tagged with an Integer whose text is the day number. The search
		// is depth-first and returns the first match, or null if there is none.
		if (view instanceof TextView && view.getTag() instanceof Integer && day.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView cell = dayCell(((ViewGroup) view).getChildAt(i), day);
			if (cell != null) return cell;
		}
		return null;
	}

	/** Jobs 4 and 5: month header and two days; a day's points drawn and counts; the calendar switches day; play; share saves the picture. */
	@Test
	public void trackListDayMapCalendarAndShare() {
		TrackActivity tracks = open(loginHome(PHONE), TRACKS, TrackActivity.class);
		ListView list = tracksList(tracks, 3);
		LocusBean header = (LocusBean) list.getAdapter().getItem(0);
		assertEquals(1, header.Item_Type);
		TrackMapActivity map = openNewestDay(tracks);
		// The newest day holds only `seed`'s report at `today`, hence one cached point.
		waitFor(() -> map.mapFragment.mapHelper.getCachedLocateBeans().size() == 1);
		assertEquals(View.VISIBLE, map.mapFragment.mapHelper.getSeekBarLayout().getVisibility());
		AMap drawn = map.mapFragment.mapHelper.getMapView().getMap();
		waitFor(() -> !drawn.getMarkers().isEmpty());
		waitFor(() -> " 赞 ( 0 )".equals(map.likeText.getText().toString()));

		click(map, R.id.titlebar_center_text);
		waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("calendar") != null);
		View calendar = map.getSupportFragmentManager().findFragmentByTag("calendar").getView();
		Calendar yesterday = Calendar.getInstance();
		yesterday.setTimeInMillis((today - 86400) * 1000);
		// If yesterday falls in the previous month, the calendar is paged back one month first.
		// For example, when today is the 1st, yesterday's cell is on the prior month's page.
		if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
			calendar.findViewById(R.id.calendar_prev).performClick();
		}
		String day = "" + yesterday.get(Calendar.DAY_OF_MONTH);
		// Clicks only once the calendar has given yesterday's cell a background. `dayCell` returns
		// null before the cells exist, so this also waits for them.
		waitFor(() -> dayCell(calendar, day).getBackground() != null);
		String before = map.locusBean.getLocusid();
		dayCell(calendar, day).performClick();
		// Picking a day swaps `locusBean` at once. The locus id must differ from the newest day's.
		assertTrue(!before.equals(map.locusBean.getLocusid()));
		// Yesterday holds `seed`'s two reports, 600 s apart.
		waitFor(() -> map.mapFragment.mapHelper.getCachedLocateBeans().size() == 2);
		SeekBar seek = (SeekBar) map.findViewById(R.id.location_bottom_seekbar);
		waitFor(() -> seek.getProgress() > 0);
		int shown = seek.getProgress();
		click(map, R.id.location_bottom_btn_playtrack);
		waitFor(() -> seek.getProgress() != shown);
		Calendar first = Calendar.getInstance();
		first.setTimeInMillis((today + 600 - 86400) * 1000);
		// The seek bar counts minutes of the day. Play restarts at yesterday's first point, at
		// `today + 600 - 86400`, so a first point at 14:05 would give 14*60+5 = 845.
		assertEquals(first.get(Calendar.HOUR_OF_DAY) * 60 + first.get(Calendar.MINUTE), seek.getProgress());

		click(map, R.id.track_map_share);
		// The share action saves the map picture to this path under external storage before
		// showing the share sheet.
		File picture = new File(Environment.getExternalStorageDirectory() + AppConstants.screenTrackCatchTempPath);
		waitFor(picture::exists);
		View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
		assertNotNull(sheet.findViewById(R.id.two_QQ_image));
	}

	/** Job 6: like and unlike with the likes list, 10057 when already liked, comment and delete it, then mark. */
	@Test
	public void likeCommentAndMark() {
		TrackMapActivity map = openNewestDay(open(loginHome(PHONE), TRACKS, TrackActivity.class));
		waitFor(() -> map.locusBean.getPraises() != null);
		click(map, R.id.track_trackdetail_like_Tab);
		// The intent is kept so a second copy of the tab screen can be launched later with the
		// same locus.
		Intent tabIntent = waitForStarted();
		TrackCommentTabActivity tab = launch(tabIntent);
		TextView likeButton = (TextView) tab.findViewById(R.id.track_trackdetail_like_btn);
		// Each click toggles the like. The button text and the count alternate between liked and
		// not liked as each reply arrives.
		likeButton.performClick();
		waitFor(() -> " 取消赞 ".equals(likeButton.getText().toString()));
		waitFor(() -> " 赞 ( 1 )".equals(text(tab, R.id.track_trackdetail_like_tv)));
		likeButton.performClick();
		waitFor(() -> " 赞一个 ".equals(likeButton.getText().toString()));
		likeButton.performClick();
		waitFor(() -> " 取消赞 ".equals(likeButton.getText().toString()));
		// The second copy loaded its data after the like, yet still sends another like. The server
		// rejects it as already liked, which shows the toast.
		TrackCommentTabActivity stale = launch(tabIntent);
		stale.findViewById(R.id.track_trackdetail_like_btn).performClick();
		waitForToast("您已经赞");

		click(tab, R.id.track_trackdetail_talk_Tab);
		type(tab, R.id.comment_et, "去公园了");
		click(tab, R.id.talk_bottom_send);
		waitFor(() -> " 评论 ( 1 )".equals(text(tab, R.id.track_trackdetail_talk_tv)));
		ListView comments = (ListView) page(tab, 1).getView().findViewById(R.id.pull_refresh_list);
		waitFor(() -> comments.getAdapter().getCount() == 1);
		// Clicking the only comment opens a confirm dialog. Confirming deletes it and empties the
		// list.
		comments.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
		waitForToast("删除成功");
		assertEquals(0, comments.getAdapter().getCount());

		click(tab, R.id.track_trackdetail_flag_Tab);
		type(tab, R.id.flag_edittext, "公园");
		// The counter shows typed characters out of 50, here 2 for a two-character mark.
		assertEquals("(2/50)", text(tab, R.id.tv_textsize_track));
		click(tab, R.id.track_trackdetail_right);
		waitForToast("标注成功");
		assertEquals(261, shadowOf(tab).getResultCode());
		// The mark is checked on the server side by fetching the locus over HTTP, not only on
		// screen.
		assertEquals("公园", field(call("/locus/fresh", "token", tokenOf(PHONE), "locus_id", map.locusBean.getLocusid()), "mark"));
	}

	/** Tag joining: removing the middle tag keeps the others in order. */
	@Test
	public void removingTagKeepsOthers() {
		seed();
		String token = tokenOf(PHONE);
		// Takes the first locus of the baby's list and gives it the tags "a,b,c" through the API
		// before the app opens it.
		String locus = field(call("/locus/list", "token", token, "baby_id", babyId), "locusid");
		call("/locus/mark", "token", token, "locus_id", locus, "mark", "出门", "tags", "a,b,c");
		TrackMapActivity map = openNewestDay(open(launch(login(PHONE, "123456")), TRACKS, TrackActivity.class));
		click(map, R.id.track_trackdetail_flag_Tab);
		TrackCommentTabActivity tab = launch(waitForStarted());
		TabLabelFragment label = (TabLabelFragment) page(tab, 2);
		// Child 1 of the tag view is "b". Deleting it must join the rest back as "a,c" in their
		// original order.
		label.wordWrapView.getChildAt(1).findViewById(R.id.track_point_item_del).performClick();
		assertEquals("a,c", tab.locus.getTags());
	}

	/** Jobs 4 and 7: the push row opens the track messages, which list a relative's comment. */
	@Test
	public void pushRowOpensTrackMessages() {
		seed();
		String locus = field(call("/locus/list", "token", tokenOf(PHONE), "baby_id", babyId), "locusid");
		// The relative comments through the API, so the owner's push messages have one entry to
		// list.
		call("/comments/add", "token", tokenOf(RELATIVE), "locus_id", locus, "lc_content", "真棒");
		TrackActivity tracks = open(launch(login(PHONE, "123456")), TRACKS, TrackActivity.class);
		PushDetailBean push = new PushDetailBean();
		push.setComments("1");
		HashMap<String, PushDetailBean> pushes = new HashMap<>();
		pushes.put(babyId, push);
		// Stands in for a received push: a PushDetailBean with one comment is stored under this
		// baby in the shared data. The track list reads it on reload.
		BabyApplication.sharedData.put("pushmapbean", pushes);
		// This result triggers the reload that adds the push row at position 0, giving four rows.
		tracks.onActivityResult(261, 261, null);
		ListView list = tracksList(tracks, 4);
		shadowOf(app).clearNextStartedActivities();
		list.getAdapter().getView(0, null, list).performClick();
		TrackPushMsgsActivity messages = follow(TrackPushMsgsActivity.class);
		waitFor(() -> messages.msgAdapter.getCount() == 1);
		advance(600);
		assertEquals(View.VISIBLE, messages.findViewById(R.id.list_lv).getVisibility());
		messages.finish();
		// Finishing the push messages screen returns 261, the code this test also passed to the
		// track list's onActivityResult.
		assertEquals(261, shadowOf(messages).getResultCode());
	}
}
