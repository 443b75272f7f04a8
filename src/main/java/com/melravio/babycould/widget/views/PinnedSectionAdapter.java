package com.melravio.babycould.widget.views;

import android.widget.ListAdapter;

/**
 * Helper for implementing section headers in a {@link PinnedSectionListView}.
 */
public interface PinnedSectionAdapter extends ListAdapter {
  /**
   * Returns true for positions whose items are section headers to pin.
   */
  boolean isItemPinned(int position);
}
