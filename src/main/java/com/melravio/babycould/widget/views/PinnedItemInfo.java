/*
 * Mutable holder pairing an item id and adapter position with its view.
 */
package com.melravio.babycould.widget.views;

import android.view.View;

class PinnedItemInfo {
  public long itemId;
  
  public int position;
  
  public View view;
}
