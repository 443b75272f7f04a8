/*
 * Hides MessageListFragment's empty-state view and loading indicator. It is posted to a view, so
 * the change runs on the UI thread after pending work.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class HideNoDataRunnable implements Runnable {
	
	final MessageListFragment fragment;

	HideNoDataRunnable(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.noDataView.setVisibility(View.GONE);
		fragment.loadingController.hideLoading();
	}
}
