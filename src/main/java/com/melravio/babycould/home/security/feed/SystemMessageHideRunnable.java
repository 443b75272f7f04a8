/*
 * Posted by SystemMessageListFragment when a pull refresh starts. On the UI thread it stops the
 * loading animation, hides the empty-state view and then hides the loading indicator.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class SystemMessageHideRunnable implements Runnable {
	
	final SystemMessageListFragment fragment;

	SystemMessageHideRunnable(SystemMessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingController.showAndStopLoadingDelayed();
		fragment.noDataView.setVisibility(View.GONE);
		fragment.loadingController.hideLoading();
	}
}
