/*
 * Closes whichever swipe row is open in the activity's list as soon as the list starts flinging.
 * Other scroll states and all positions are ignored.
 */
package com.melravio.babycould.home.security.fence;

import android.widget.AbsListView;

class FencesScrollListener implements AbsListView.OnScrollListener {

	final FencesListActivity activity;
	
	FencesScrollListener(FencesListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.swipeListView.closeCurrentItem();
		}
	}

}
