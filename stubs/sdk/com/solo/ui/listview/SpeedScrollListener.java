// Stand-in for com.solo.ui's SpeedScrollListener: a list scroll listener that measures the scroll speed.
package com.solo.ui.listview;

import android.os.SystemClock;
import android.widget.AbsListView;

public class SpeedScrollListener implements AbsListView.OnScrollListener {
	private int previousFirstVisibleItem;
	private long previousEventTime;
	private double speed;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			speed = 0;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (previousFirstVisibleItem != firstVisibleItem) {
			long now = SystemClock.uptimeMillis();
			long elapsed = Math.max(1, now - previousEventTime);
			speed = (double) Math.abs(firstVisibleItem - previousFirstVisibleItem) * 1000 / elapsed;
			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = now;
		}
	}

	/** Rows per second of the last scroll step; 0 while the list is at rest. */
	public double getSpeed() {
		return speed;
	}
}
