/*
 * Observer that makes the list recompute its pinned section view whenever the adapter's data
 * changes or is invalidated.
 */
package com.melravio.babycould.widget.views;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
  final PinnedSectionListView listView;

  PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {
    listView = pinnedSectionListView;
  }

  public void onChanged() {
    listView.refreshPinnedView();
  }

  public void onInvalidated() {
    listView.refreshPinnedView();
  }
}
