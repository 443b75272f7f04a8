/*
 * Callback pair taking an item position, one called on scrolling and one on a change.
 */
package com.melravio.babycould.widget.views;

public interface PositionListener {
  void onPositionScrolled(int position);

  void onPositionChanged(int position);
}
