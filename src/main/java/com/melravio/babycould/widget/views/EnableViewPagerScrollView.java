/*
 * RubberScrollView that disables overscroll and fading edges, and scrolls from each touch it
 * intercepts, yet returns false so its children still receive every event.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EnableViewPagerScrollView extends RubberScrollView {
	public EnableViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroll();
	}
	private void initScroll() {
	    setOverScrollMode(2);
	    setFadingEdgeLength(0);
	  }
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
	  super.onTouchEvent(ev);
	  return false;
  }
  
}
