/*
 * Runs one animation tick for PullToRefreshLayout each time PullRefreshTimer fires. Each tick
 * moves the header or footer offset back toward zero by a computed step. In state 2 or 4 the
 * offset is held at the refresh or load threshold. When the offset reaches zero, the tick clears
 * the icon animation, cancels the timer task and requests a layout.
 */
package com.melravio.babycould.widget.views;

import android.os.Handler;
import android.os.Message;

class PullRefreshScrollHandler extends Handler {
  final PullToRefreshLayout layout;

  PullRefreshScrollHandler(PullToRefreshLayout x0) {
    layout = x0;
  }

  public void handleMessage(Message msg) {
    // the step grows with the current offset
    layout.dragLimit = (float) (8.0
        + 5.0
            * Math.tan(Math.PI / 2 / layout.getMeasuredHeight()
                * (layout.headerOffset + Math.abs(layout.footerOffset))));
    if (!layout.moved) {
      // Only when the finger is up: the offset is held at the threshold instead of sliding past
      // it.
      if (layout.refreshState == 2 && layout.headerOffset <= layout.refreshThreshold) {
        layout.headerOffset = layout.refreshThreshold;
        layout.scroller.cancelTask();
      } else if (layout.refreshState == 4 && -layout.footerOffset <= layout.loadThreshold) {
        layout.footerOffset = -layout.loadThreshold;
        layout.scroller.cancelTask();
      }
    }
    if (layout.headerOffset > 0.0f) {
      layout.headerOffset -= layout.dragLimit;
    } else if (layout.footerOffset < 0.0f) {
      layout.footerOffset += layout.dragLimit;
    }
    if (layout.headerOffset <= 0.0f && layout.footerOffset == 0.0f) {
      layout.headerOffset = 0.0f;
      layout.pullIcon.clearAnimation();
      if (!(layout.refreshState == 2 || layout.refreshState == 4)) {
        layout.changeState(0);
      }
      layout.scroller.cancelTask();
      layout.requestLayout();
    }
    // A footer step that overshoots past zero is snapped back and ends the animation in the same
    // way.
    if (layout.footerOffset > 0.0f && layout.headerOffset == 0.0f) {
      layout.footerOffset = 0.0f;
      layout.pullUpIcon.clearAnimation();
      if (!(layout.refreshState == 2 || layout.refreshState == 4)) {
        layout.changeState(0);
      }
      layout.scroller.cancelTask();
      layout.requestLayout();
    }
    if (!(layout.headerOffset == 0.0f && layout.footerOffset == 0.0f)) {
      layout.requestLayout();
    }
  }
}
