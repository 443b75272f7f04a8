/*
 * Robolectric tests of the rank tab, run against the fake server that StepsTestBase provides. Each
 * test seeds users and babies, sets `rank` through openTab, and then inspects the child rank pages
 * through `page`. Rows are read from freshly built adapter views, so the checks follow the
 * adapter's current data rather than what is on screen. The first test compares the today and
 * all-time pages and switches babies. The second seeds 40 other babies so the today list can be
 * paged upward to rank 4 and downward to its end.
 */
package com.melravio.babycould.home.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.home.RankFragment;
import com.melravio.babycould.home.health.StepsTestBase;
import com.melravio.babycould.widget.views.pulltorefresh.ILoadingLayout;

import org.junit.Test;

public class RankTabTest extends StepsTestBase {
	/**
	 * Set by each test before `page` is called, because `page` reads its child fragment manager.
	 */
	private RankFragment rank;

	@SuppressWarnings("unchecked")
	private <T extends AllRankFragment> T page(Class<T> type) {
		for (Fragment f : rank.getChildFragmentManager().getFragments()) {
			// The match is on the exact class, not instanceof. TodayRankFragment is itself an
			// AllRankFragment, so an instanceof test looking for the all-time page could return
			// the today page instead.
			if (f.getClass() == type) {
				T page = (T) f;
				// The adapter is created once the page's data arrives. Returning before that would
				// make `row` and the count checks dereference null.
				waitFor(() -> page.rankAdapter != null);
				return page;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Creates one neighbour account holding `count` babies with identical figures, all born 400
	 * days before `now`. They fill the rank above and around the own baby.
	 */
	private void addBabies(int count) {
		server.createUser("13900000000", "123456", "邻居");
		for (int i = 0; i < count; i++) {
			server.addBaby("13900000000", "宝宝" + i, "3", "" + (now - 400 * 86400L), "80", "10000");
		}
	}

	private static String nick(View row) {
		return ((TextView) row.findViewById(R.id.rank_list_tv_name)).getText().toString();
	}

	/** The own row carries the highlight background, the others a plain one. */
	private static boolean highlighted(View row) {
		// Robolectric's drawable shadow records the resource a background was inflated from. The
		// own row is recognised by that resource alone, not by its colour.
		return shadowOf(row.findViewById(R.id.rank_linear).getBackground()).getCreatedFromResId() == R.drawable.rank_mybaby_bg;
	}

	private View row(AllRankFragment page, int position) {
		// Passing a null convertView inflates a new row each time. The result therefore reflects
		// the adapter's data even for positions the list has not laid out.
		return page.rankAdapter.getView(position, null, page.listView);
	}

	private void pullDown(AllRankFragment page) {
		// Jumps to the first row and lets 100 ms pass, so the pull-down gesture starts with the
		// list resting at its top.
		page.listView.setSelection(0);
		advance(100);
		pullDown(page.pullListView);
	}

	/** Job 5: today's and all ranks of a two-baby family at the top, the own baby highlighted; the switcher, both tabs. */
	@Test
	public void rankTabShowsTodayAndAllRanks() throws Exception {
		addFamily(PHONE, "1");
		rank = openTab(PHONE, R.id.rel_rank, RankFragment.class);
		TodayRankFragment today = page(TodayRankFragment.class);
		// today 小红 walked 4000 and 小明 50; over all days 小明 leads
		assertEquals("小红", nick(view(today, R.id.allrank_list_01)));
		assertEquals("小明", nick(view(today, R.id.allrank_list_02)));
		assertTrue(highlighted(view(today, R.id.allrank_list_02)));
		// With only the family's two babies, both sit in the fixed top slots. The list adapter
		// below them therefore holds nothing.
		assertEquals(0, today.rankAdapter.getCount());

		// Switching tabs replaces the visible child fragment. The 300 ms advance lets that
		// transaction settle before `page` searches for AllRankFragment.
		view(rank, R.id.btn_allrank_title).performClick();
		advance(300);
		AllRankFragment all = page(AllRankFragment.class);
		assertEquals("小明", nick(view(all, R.id.allrank_list_01)));
		assertTrue(highlighted(view(all, R.id.allrank_list_01)));
		assertTrue(!highlighted(view(all, R.id.allrank_list_02)));

		// The left title button opens the baby switcher. After picking the other baby, the
		// highlight moves to the all-time second slot and to the today first slot, each only once
		// the reload arrives.
		view(rank, R.id.rel_base_left).performClick();
		pickBaby("小红");
		waitFor(() -> highlighted(view(all, R.id.allrank_list_02)));
		assertEquals("小红", nick(view(all, R.id.allrank_list_02)));
		view(rank, R.id.btn_todayrank_title).performClick();
		waitFor(() -> highlighted(view(today, R.id.allrank_list_01)));
	}

	/** Rank paging: the first page is the own baby's; pulling down prepends pages up to rank 4, the end stops paging. */
	@Test
	public void rankPagesBothWaysAroundTheOwnRow() {
		// Forty stronger neighbours push the own baby below rank 4, which the `first > 4` check
		// below relies on.
		addBabies(40);
		server.createUser(PHONE, "123456", "妈妈");
		server.bindShoe(server.addBaby(PHONE, "小明", "1", "" + (now - 3 * 365 * 86400L), "100", "15000"));
		rank = openTab(PHONE, R.id.rel_rank, RankFragment.class);
		TodayRankFragment today = page(TodayRankFragment.class);
		// The first page the list loads starts at the own baby's row, so `first` is the own rank.
		int first = Integer.parseInt(today.rankList.get(0).getRank());
		assertTrue(first > 4);
		assertEquals("小明", nick(row(today, 0)));
		assertTrue(highlighted(row(today, 0)));
		assertEquals(View.VISIBLE, view(today, R.id.allrank_list_gray).getVisibility());

		// Each pull prepends one older page. The loop waits for the list to grow before checking
		// again, and stops once the list's first entry is rank 4.
		while (!"4".equals(today.rankList.get(0).getRank())) {
			int before = today.rankList.size();
			pullDown(today);
			waitFor(() -> today.rankList.size() > before);
		}
		// The list starts at rank 4, so rank `first` sits at index `first - 4`. For example, own
		// rank 12 is at index 8. Row 0 is then rank 4 and no longer highlighted.
		assertEquals("小明", nick(row(today, first - 4)));
		assertTrue(highlighted(row(today, first - 4)));
		assertTrue(!highlighted(row(today, 0)));
		// Every neighbouring pair must differ by exactly one. This catches a gap or a duplicated
		// row where two pages meet.
		for (int i = 1; i < today.rankList.size(); i++) {
			assertEquals(Integer.parseInt(today.rankList.get(i - 1).getRank()) + 1, Integer.parseInt(today.rankList.get(i).getRank()));
		}

		int size = today.rankList.size();
		// Robolectric does not scroll on its own. The test selects the last row, lets 100 ms pass,
		// then reports an idle scroll by hand, which is what starts the load-more request.
		today.listView.setSelection(size - 1);
		advance(100);
		today.pullListView.onScrollStateChanged(today.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The footer reaching NO_MORE_DATA, with the size unchanged, shows the end of the rank
		// stops further paging.
		waitFor(() -> today.pullListView.getFooterLoadingLayout().getState() == ILoadingLayout.State.NO_MORE_DATA);
		assertEquals(size, today.rankList.size());
	}
}
