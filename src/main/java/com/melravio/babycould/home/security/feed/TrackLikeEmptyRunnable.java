/*
 * Posted by TrackLikeListFragment when a pull refresh starts. On the UI thread it stops the
 * loading indicator and hides the empty-state view. It also resets the host
 * TrackCommentTabActivity's praise count to 0 until the new page arrives, so the fragment's
 * context must be that activity.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

import com.melravio.babycould.home.security.track.TrackCommentTabActivity;

class TrackLikeEmptyRunnable implements Runnable {
	
	final TrackLikeListFragment fragment;

	TrackLikeEmptyRunnable(TrackLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingController.showAndStopLoadingDelayed();
		fragment.noDataView.setVisibility(View.GONE);
		fragment.loadingController.hideLoading();
		((TrackCommentTabActivity)fragment.context).updatePraiseCount(0);
	}
}
