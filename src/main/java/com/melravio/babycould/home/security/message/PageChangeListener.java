package com.melravio.babycould.home.security.message;

import android.support.v4.view.da;

class PageChangeListener implements da {
	final MessageActivity activity;

	PageChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	/**
	 * Passes the position to switchTab so the title buttons follow the pager. The other two
	 * methods do nothing.
	 */
	@Override
	public void a(int position) {
		activity.switchTab( position);
	}
}
