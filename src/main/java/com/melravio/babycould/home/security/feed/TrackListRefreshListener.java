/*
 * Retry click handler on TrackListFragment's loading view. A click clears the list and requests
 * the first page again, without the refresh-interval check.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class TrackListRefreshListener implements View.OnClickListener {
	
	final TrackListFragment fragment;

    TrackListRefreshListener(TrackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshData();
	}

	
}
