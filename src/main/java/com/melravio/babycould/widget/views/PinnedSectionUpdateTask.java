/*
 * Runnable wrapper so that refreshPinnedView can be posted to a queue and run later instead of at
 * once.
 */
package com.melravio.babycould.widget.views;

class PinnedSectionUpdateTask implements Runnable {
  final PinnedSectionListView listView;

  PinnedSectionUpdateTask(PinnedSectionListView pinnedSectionListView) {
    listView = pinnedSectionListView;
  }

  public void run() {
    listView.refreshPinnedView();
  }
}
