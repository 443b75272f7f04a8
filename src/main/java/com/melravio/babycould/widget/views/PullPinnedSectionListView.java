/*
 * Adds the pull checks to PinnedSectionListView by reusing PullListView's static isAtTop and
 * isAtBottom. isAtBottom is package-private, which works because this class is in the same
 * package.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PinnedSectionListView used as the content child of PullToRefreshLayout.
 */
public class PullPinnedSectionListView extends PinnedSectionListView implements PullRefreshChildChecker {

	public PullPinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		return PullListView.isAtTop(this);
	}

	@Override
	public boolean canPullUp() {
		return PullListView.isAtBottom(this);
	}
}
