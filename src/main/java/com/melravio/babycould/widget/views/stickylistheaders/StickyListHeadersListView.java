/*
 * Adds no behaviour of its own; both constructors forward to ListView, so the list can be built in
 * code or inflated from layout XML with its attributes.
 */
package com.melravio.babycould.widget.views.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside PullToRefreshStickyListView. No screen shows that view, so this is the plain
 * ListView its callers use (footers, visible positions, scroll listener) and nothing more.
 */
public class StickyListHeadersListView extends ListView {

	public StickyListHeadersListView(Context context) {
		super(context);
	}

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
