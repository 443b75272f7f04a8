/*
 * Keeps the title buttons in step with the pager by passing each selected page position to
 * MessageActivity.switchTab. Scroll progress and scroll state changes are ignored.
 */
package com.melravio.babycould.home.security.message;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MessageActivity activity;

	PageChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.switchTab( position);
	}
}
