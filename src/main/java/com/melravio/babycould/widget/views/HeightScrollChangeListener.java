/*
 * A single-method callback; HeightScrollView calls it on every scroll change.
 */
package com.melravio.babycould.widget.views;

/**
 * Told the new vertical scroll position (in pixels) of a HeightScrollView.
 */
public interface HeightScrollChangeListener {
	void onScrollChanged(int y);
}
