/*
 * Adds nothing to ListView; its two constructors only forward, one for creating the list in code
 * and one for inflating it from layout XML with attributes.
 */
package com.melravio.babycould.widget.views.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list inside PullToRefreshStickyWithSwipListView. No screen shows that view, so this is the
 * plain ListView its callers use (footers, visible positions, scroll listener) and nothing more.
 */
public class StickyListHeadersListViewWithSwipList extends ListView {

	public StickyListHeadersListViewWithSwipList(Context context) {
		super(context);
	}

	public StickyListHeadersListViewWithSwipList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
