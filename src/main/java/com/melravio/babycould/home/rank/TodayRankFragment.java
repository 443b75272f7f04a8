/*
 * Reuses AllRankFragment's list and paging, swapping in the today endpoint, its own cache-time key
 * and position prefs name.
 */
package com.melravio.babycould.home.rank;

/**
 * 今日排行：与全部排行相同的界面和分页，只是请求今日排行。
 */
public class TodayRankFragment extends AllRankFragment {

	public TodayRankFragment() {
		rankUrl = "/rank/today";
		rankKey = "todayrank_updateTIme";
		posPrefsName = "saveTodayBabypos";
	}

	/**
	 * true 重新请求，false 在缓存未过期时显示缓存。
	 */
	public void refreshRank(boolean isTopDown) {
		refreshData(isTopDown);
	}
}
