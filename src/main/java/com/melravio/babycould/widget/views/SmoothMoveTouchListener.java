/*
 * Touch handler for SmoothMoveListView that passes each event to the gesture detector first and
 * returns at once if the detector handled it, as with an accepted fling. Otherwise, a release or
 * cancel picks the page from the drag distance and posts a scroll task, and any other event just
 * redraws.
 */
package com.melravio.babycould.widget.views;

import android.view.MotionEvent;
import android.view.View;

class SmoothMoveTouchListener implements View.OnTouchListener {
  final SmoothMoveListView listView;

  SmoothMoveTouchListener(SmoothMoveListView smoothMoveListView) {
    listView = smoothMoveListView;
  }

  public boolean onTouch(View v, MotionEvent event) {
    boolean isProcessed = false;

    isProcessed = listView.gestureDetector.onTouchEvent(event);
    if (isProcessed) {
      return true;
    }
    int dx = 0;
    if (event.getAction() == MotionEvent.ACTION_CANCEL
        || event.getAction() == MotionEvent.ACTION_UP) {
      // A drag past half the measured height turns the page. With a height of 800, a drag of 450
      // goes back one page, while a drag of 300 leaves dx at 0 and scrolls back to baseX.
      if (listView.dragOffset > listView.getMeasuredHeight() / 2) {
        listView.currentPage--;
        if (listView.currentPage < 1) {
          listView.currentPage = 1;
        } else {
          dx = 1;
        }
      } else if (listView.dragOffset < -listView.getMeasuredHeight() / 2) {
        listView.currentPage++;
        if (listView.currentPage > listView.pageCount) {
          listView.currentPage = listView.pageCount;
        } else {
          dx = -1;
        }
      }

      int fromOffset = listView.baseX + listView.dragOffset;
      int toOffset = listView.baseX + dx * listView.getMeasuredHeight();

      if (dx != 0) {
        listView.targetOffset = (listView.currentPage - 1) * listView.pageWidth;
        if (listView.itemSelectedListener != null) {
          listView.itemSelectedListener.onItemSelected(listView.targetOffset);
        }
      }
      // A pending target only forces a redraw and is cleared, instead of posting a scroll.
      if (listView.pendingTarget != -1) {
        listView.invalidate();
        listView.pendingTarget = -1;
      } else {
        listView.handler.post(new SmoothMoveScrollTask(listView, fromOffset, toOffset));
      }
    } else {
      listView.invalidate();
    }
    return isProcessed;
  }
}
