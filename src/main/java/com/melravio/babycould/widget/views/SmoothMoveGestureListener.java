/*
 * Gesture callbacks for SmoothMoveListView. A drag records a vertical offset, a fast vertical
 * fling turns the page and posts a scroll task, and a tap on an item starts a SmoothMoveAnimator.
 * These callbacks share dragOffset, currentPage, targetOffset and the animator with
 * SmoothMoveTouchListener, which handles any release the fling leaves unhandled.
 */
package com.melravio.babycould.widget.views;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SmoothMoveGestureListener extends GestureDetector.SimpleOnGestureListener {
  final SmoothMoveListView listView;

  /**
   * The view's rectangle in its parent's coordinates, captured at each touch-down so that drags
   * leaving it do not move the list.
   */
  private Rect bounds = new Rect();

  SmoothMoveGestureListener(SmoothMoveListView x0) {
    listView = x0;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    return super.onDoubleTap(e);
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    return super.onDoubleTapEvent(e);
  }

  @Override
  public boolean onDown(MotionEvent e) {
    listView.dragOffset = 0;
    bounds.set(listView.getLeft(), listView.getTop(), listView.getRight(), listView.getBottom());
    return super.onDown(e);
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Returning false lets SmoothMoveTouchListener handle the release as the end of a drag.
    if (Math.abs(velocityY) < 1000) {
      return false;
    }
    int dx = 0;
    // A downward fling goes back a page. dx stays 0 when already on page 1, or on the last page
    // when going forward, so the scroll returns to where it started.
    if (velocityY > 0) {
      listView.currentPage--;
      if (listView.currentPage < 1) {
        listView.currentPage = 1;
      } else {
        dx = 1;
      }
    } else {
      listView.currentPage++;
      if (listView.currentPage > listView.pageCount) {
        listView.currentPage = listView.pageCount;
      } else {
        dx = -1;
      }
    }

    int fromOffset = listView.baseX + listView.dragOffset;
    // A dx of 1 or -1 shifts the target by one full measured height.
    int toOffset = listView.baseX + dx * listView.getMeasuredHeight();

    // As on a drag release, a page change selects the first item of the new page.
    if (dx != 0) {
      listView.targetOffset = (listView.currentPage - 1) * listView.pageWidth;
      if (listView.itemSelectedListener != null) {
        listView.itemSelectedListener.onItemSelected(listView.targetOffset);
      }
    }

    listView.handler.post(new SmoothMoveScrollTask(listView, fromOffset, toOffset));
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    listView.getStatusBarHeight();
    int x1 = (int) (e1.getRawX());
    // Raw screen coordinates, less the status bar height, are compared with the parent-relative
    // bounds.
    int y1 = (int) (e1.getRawY() - listView.statusBarHeight);
    int x2 = (int) (e2.getRawX());
    int y2 = (int) (e2.getRawY() - listView.statusBarHeight);

    if (bounds.contains(x1, y1) && bounds.contains(x2, y2)) {
      // Positive when the finger has moved down since touch-down.
      listView.dragOffset = (int) (e2.getRawY() - e1.getRawY());
    }
    return super.onScroll(e1, e2, distanceX, distanceY);
  }

  @Override
  public void onShowPress(MotionEvent e) {
    super.onShowPress(e);
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    return super.onSingleTapConfirmed(e);
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    int x = (int) e.getX();
    int y = (int) e.getY();

    Rect r = new Rect();
    boolean containX = false;
    for (int i = 0; i < listView.bitmaps.size(); i++) {
      // Each item's stored left and right, shifted by baseX and dragOffset, become the hit
      // rectangle's vertical extent; its top and bottom, shifted by baseY, become the horizontal
      // extent.
      r.top = listView.itemBounds[i].left + listView.baseX + listView.dragOffset;
      r.left = listView.itemBounds[i].top + listView.baseY;
      r.bottom = listView.itemBounds[i].right + listView.baseX + listView.dragOffset;
      r.right = listView.itemBounds[i].bottom + listView.baseY;

      // only the first item decides whether the tap is inside the column
      if (!containX) {
        if (r.left > x || r.right < x) {
          break;
        }
        containX = true;
      }

      if (r.contains(x, y)) {
        listView.targetOffset = i;
        listView.selectedPosition = i;
        if (listView.animator != null) {
          listView.animator.cancel();
        }
        // Any running animator is cancelled before the new one is posted, so two animators never
        // re-post frames at once.
        listView.animator = new SmoothMoveAnimator(listView, listView.selectedPosition);
        listView.handler.post(listView.animator);
      }
    }
    return super.onSingleTapUp(e);
  }

}
