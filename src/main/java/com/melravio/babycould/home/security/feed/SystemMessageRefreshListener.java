/*
 * Retry click handler on SystemMessageListFragment's loading view. Each click reloads the first
 * page of system messages through refreshData.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class SystemMessageRefreshListener implements View.OnClickListener {
	
	final SystemMessageListFragment fragment;

    SystemMessageRefreshListener(SystemMessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshData();
	}
}
