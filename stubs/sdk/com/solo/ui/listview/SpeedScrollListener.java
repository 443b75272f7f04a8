// Stand-in for com.solo.ui's SpeedScrollListener: a list scroll listener handed to the adapters; the app reads nothing from it.
package com.solo.ui.listview;

import android.widget.AbsListView;

public class SpeedScrollListener implements AbsListView.OnScrollListener {

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
