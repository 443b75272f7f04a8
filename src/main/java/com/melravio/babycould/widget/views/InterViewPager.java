/*
 * ViewPager with overscroll effects and fading edges switched off; interception is left to
 * ViewPager's default handling.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterViewPager extends ViewPager {
	  public InterViewPager(Context context) {
	    super(context);
	    initScroll();
	  }

	  public InterViewPager(Context context, AttributeSet attrs) {
		  super(context, attrs);
		  initScroll();
	  }
	  
	  private void initScroll() {
		    // 2 is View.OVER_SCROLL_NEVER, so no glow appears past the first or last page.
		    setOverScrollMode(2);
		    setFadingEdgeLength(0);
		  }
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		 return super.onInterceptTouchEvent(ev);
	}
}
