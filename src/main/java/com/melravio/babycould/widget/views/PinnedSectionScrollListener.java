/*
 * Scroll listener for PinnedSectionListView. It first forwards every event to the list's own
 * scrollListener, then looks at the first visible row to decide whether a pinned copy of a section
 * row should be shown, and for which section.
 */
package com.melravio.babycould.widget.views;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
  final PinnedSectionListView listView;

  PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
    listView = pinnedSectionListView;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (listView.scrollListener != null) {
      listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
          totalItemCount);
    }
    ListAdapter adapter = listView.getAdapter();
    // The non-zero count guarantees that getChildAt(0) exists below.
    if (adapter != null && visibleItemCount != 0) {
      boolean isFirstVisibleItemSection =
          PinnedSectionListView.isPinnedViewType(adapter,
              adapter.getItemViewType(firstVisibleItem));
      if (isFirstVisibleItemSection) {
        // A section row whose top sits exactly at the padding edge is fully in place, so no pinned
        // copy is needed.
        if (listView.getChildAt(0).getTop() == listView.getPaddingTop()) {
          listView.hidePinnedView();
        } else {
          listView.showPinnedView(firstVisibleItem, firstVisibleItem, visibleItemCount);
        }
      } else {
        // A result of -1 or below means no section was found for this row, so the pinned view is
        // hidden.
        int sectionPosition = listView.findPinnedPosition(firstVisibleItem);
        if (sectionPosition > -1) {
          listView.showPinnedView(sectionPosition, firstVisibleItem, visibleItemCount);
        } else {
          listView.hidePinnedView();
        }
      }
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (listView.scrollListener != null) {
      listView.scrollListener.onScrollStateChanged(view, scrollState);
    }
  }
}
