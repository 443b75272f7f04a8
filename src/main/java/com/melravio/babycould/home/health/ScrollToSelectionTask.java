/*
 * Selects the activity's selectedIndex in its horizontal list, then refreshes that list 200 ms
 * later through ScrollRefreshTask, so the refresh follows the selection.
 */
package com.melravio.babycould.home.health;

class ScrollToSelectionTask implements Runnable {

	final DataCenterActivity activity;

	ScrollToSelectionTask(DataCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.horizontalList.setSelection(activity.selectedIndex);
		activity.horizontalList.postDelayed(new ScrollRefreshTask(this), 200);
	}
}
