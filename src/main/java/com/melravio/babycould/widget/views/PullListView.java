/*
 * Answers PullRefreshChildChecker's two questions from the list's scroll position. The static
 * checks take any list, so PullPinnedSectionListView reuses them.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * List used as the content child of PullToRefreshLayout: it can be pulled down when its top is
 * shown and pulled up when its bottom is shown.
 */
public class PullListView extends ListView implements PullRefreshChildChecker {

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static boolean isAtTop(AdapterView<?> list) {
		// An empty list, or one not yet laid out, counts as being at the top, so a pull is
		// allowed.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// The first row must be position 0 with its top not above the list's edge; padding is not
		// taken into account.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
	}

	static boolean isAtBottom(ListView list) {
		// An empty list counts as being at the bottom too, so both pull directions are open.
		if (list.getCount() == 0 || list.getChildCount() == 0) {
			return true;
		}
		// The last row must be visible with its bottom inside the measured height.
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getMeasuredHeight();
	}

	@Override
	public boolean canPullDown() {
		return isAtTop(this);
	}

	@Override
	public boolean canPullUp() {
		return isAtBottom(this);
	}
}
