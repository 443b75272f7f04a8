/*
 * Refreshes the activity's horizontal list; ScrollToSelectionTask posts it after making a
 * selection.
 */
package com.melravio.babycould.home.health;

class ScrollRefreshTask implements Runnable {

	final ScrollToSelectionTask task;

	ScrollRefreshTask(ScrollToSelectionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.horizontalList.refresh();
	}
}
