/*
 * Tests of the fence screens reached from the locate tab. FencesListActivity starts
 * FenceAddActivity for a result. Robolectric only records that start, so the tests launch the
 * recorded intent themselves and hand the result code back through `receiveResult`. The tests
 * cover adding, listing and deleting a fence with the add screen's input checks, the radius limits
 * driven through FenceScaleListener and onZoomChanged, a relative's read-only view of a fence
 * created over HTTP, and the trial-mode list.
 */
package com.melravio.babycould.home.security.fence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.MapView;
import com.melravio.babycould.R;
import com.melravio.babycould.home.security.SecurityTestBase;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.model.FencesBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FenceJobsTest extends SecurityTestBase {

	/** Jobs 1 and 2: the owner moves the map to the shoe, adds a fence (with the app's checks), lists and swipe-deletes it. */
	@Test
	public void ownerAddsListsAndDeletesFence() {
		FencesListActivity list = open(loginHome(PHONE), FENCES, FencesListActivity.class);
		// The empty view appears once the first, empty list load finishes. The empty text is
		// checked only after that.
		waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("还没有围栏，点右上角添加", text(list, R.id.fence_empty_tv));
		click(list, R.id.rel_base_right);
		// The intent is kept so the add screen's result can later be delivered back to this same
		// request.
		Intent addIntent = waitForStarted();
		FenceAddActivity add = launch(addIntent);
		assertEquals("添加围栏", text(add, R.id.tv_base_title));
		// Saving is tested only after the map helper has coordinates and an address has been
		// filled in. Otherwise the first toast checked below would not be reached for the reason
		// under test.
		waitFor(() -> add.mapHelper.getCoordinates() != null && !text(add, R.id.fence_address_tv).isEmpty());
		click(add, R.id.location_shoe_ib);
		MapView map = (MapView) add.findViewById(R.id.location_mapview);
		// The shoe button centres the map on the latest report from `seed`, at 39.91, 116.40.
		waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 39.91) < 1e-5);
		assertEquals(116.40, map.getMap().getCameraPosition().target.longitude, 1e-5);
		advance(1000);
		// The checks run in order: an empty address gives the loading toast first, then a missing
		// name gives its own toast. Only with both filled does the screen finish.
		type(add, R.id.fence_address_tv, "");
		click(add, R.id.fence_address_btn_tv);
		waitForToast("地址加载中，请稍候");
		type(add, R.id.fence_address_tv, "北京市东城区");
		click(add, R.id.fence_address_btn_tv);
		waitForToast("请填写围栏名称");
		type(add, R.id.fence_add_fencename_tv, "学校");
		click(add, R.id.fence_address_btn_tv);
		waitFor(add::isFinishing);
		// Finishing with result code 260 is what the list's result handler is then given.
		assertEquals(260, shadowOf(add).getResultCode());

		shadowOf(list).receiveResult(addIntent, 260, null);
		waitFor(() -> list.fencesAdapter.getCount() == 1);
		FencesBean fence = list.fencesAdapter.getBean(0);
		assertEquals("学校", fence.getName());
		// Neither the days nor the radius were set, so the saved fence carries all seven days and
		// a radius of "100".
		assertEquals("1,2,3,4,5,6,7", fence.getValidtime());
		assertEquals("100", fence.getRadius());
		View row = list.fencesAdapter.getView(0, null, list.swipeListView);
		// Clicks the row's child with view id 256 directly instead of swiping. A successful delete
		// empties the adapter and brings the empty view back.
		row.findViewById(256).performClick();
		waitForToast("删除成功");
		assertEquals(0, list.fencesAdapter.getCount());
		assertEquals(View.VISIBLE, list.emptyView.getVisibility());
	}

	/** Radius bounds: under 50 m snaps to 50 with a hint; over 500 m hides save; back under shows it again. */
	@Test
	public void radiusBounds() {
		FencesListActivity list = open(loginHome(PHONE), FENCES, FencesListActivity.class);
		click(list, R.id.rel_base_right);
		FenceAddActivity add = launch(waitForStarted());
		// A scale position of 1 is below the 50 m minimum, so currentZoom is set to 50 and a hint
		// toast is shown.
		new FenceScaleListener(add).onPositionScrolled(1);
		assertEquals(50f, add.mapHelper.currentZoom, 0f);
		waitForToast("半径不能小于50米");
		// 600 is above the 500 m limit, so the max tip shows and the save text is made INVISIBLE,
		// keeping its space. Going back to 300 reverses both and prints the radius.
		add.onZoomChanged(600, false);
		assertEquals(View.VISIBLE, add.findViewById(R.id.tip_max_tv).getVisibility());
		assertEquals(View.INVISIBLE, add.addressButtonText.getVisibility());
		add.onZoomChanged(300, false);
		assertEquals(View.GONE, add.findViewById(R.id.tip_max_tv).getVisibility());
		assertEquals(View.VISIBLE, add.addressButtonText.getVisibility());
		assertEquals("半径300米", text(add, R.id.circle_distence_tv));
	}

	/** Relation gate and weekday text: a relative only browses, an edited fence shows its days as text. */
	@Test
	public void relativeBrowsesFenceWithItsDays() {
		seed();
		// Creates the fence through the API as the owner, so the relative's list has one entry
		// when it opens.
		call("/fences/add", "token", tokenOf(PHONE), "baby_id", babyId, "coordinates", "39.91,116.40", "name", "家",
				"place", "小区", "radius", "200", "validtime", "1,3,6,7");
		FencesListActivity list = open(launch(login(RELATIVE, "123456")), FENCES, FencesListActivity.class);
		// For a relative the top-right add button is GONE.
		assertEquals(View.GONE, list.findViewById(R.id.rel_base_right).getVisibility());
		waitFor(() -> list.fencesAdapter.getCount() == 1);
		list.fencesAdapter.getView(0, null, list.swipeListView).performClick();
		FenceAddActivity browse = launch(waitForStarted());
		assertEquals("查看围栏", text(browse, R.id.tv_base_title));
		// The stored days "1,3,6,7" are shown as days one and three, followed by the weekend for 6
		// and 7. The raw string stays in the view's tag.
		assertEquals("星期一、三,周末", text(browse, R.id.fence_add_vedate_tv));
		assertEquals("1,3,6,7", browse.dateText.getTag());
		assertEquals(View.GONE, browse.findViewById(R.id.bottom_btn_ll).getVisibility());
	}

	/** Trial mode: the fences list shows the trial fences at once. */
	@Test
	public void trialShowsTrialFences() {
		// Set before LoginActivity is built, because it steers the trial-login flow. Cancelling
		// the dialog that follows leads straight to home.
		PreferenceStore.putStringPref(app, "IS_NEED_GUIDE", "1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_login_experience);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
		FencesListActivity list = open(launch(waitForStarted()), FENCES, FencesListActivity.class);
		// No waitFor is needed here: the trial fences are already in the adapter when the list is
		// set up.
		assertEquals(1, list.fencesAdapter.getCount());
		assertEquals("幼儿园", list.fencesAdapter.getBean(0).getName());
	}
}
