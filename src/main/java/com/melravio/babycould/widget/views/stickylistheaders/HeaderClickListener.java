/*
 * Callback that receives the list, a header view, two position values and a sticky flag.
 */
package com.melravio.babycould.widget.views.stickylistheaders;

import android.view.View;

public interface HeaderClickListener {
	public void onHeaderClick(StickyListHeadersListViewWithSwipList l, View v, int firstVisibleItem, long lastVisibleItem, boolean isSticky);
}
