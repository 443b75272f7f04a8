package com.melravio.babycould.home.security.feed;

import android.view.View;

/**
 * Retry click handler on TrackLikeListFragment's loading view. A click clears the likes and
 * requests the first page again.
 */
class TrackLikeRefreshListener implements View.OnClickListener {
	
	final TrackLikeListFragment fragment;

	TrackLikeRefreshListener(TrackLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshData();
	}
}
