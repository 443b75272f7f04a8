/*
 * Retry click handler for MessageListFragment's loading view. A click runs the fragment's full
 * refresh, clearing the list and reloading the first page.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
	
	final MessageListFragment fragment;

	RefreshClickListener2(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.refreshData();
	}
}
