/*
 * Frame-by-frame animation for SmoothMoveListView that slides a chosen item from its current place
 * to a fixed frame position. It re-posts itself every 10 ms on the list's handler until its
 * duration ends. It then moves that item's bitmap to the front, resets the page and offsets, and
 * reports the item's original index to the selection listener.
 */
package com.melravio.babycould.widget.views;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.melravio.babycould.utils.DimenUtils;

class SmoothMoveAnimator implements Runnable {

  private long startTime;

  private long endTime;

  private long duration;

  private long frameDelay;

  private int startOffset;

  private int distance;

  private int position;

  final SmoothMoveListView listView;

  public SmoothMoveAnimator(SmoothMoveListView smoothMoveListView, int index) {
    listView = smoothMoveListView;
    startOffset = 0;
    distance = 0;
    duration = 300;
    frameDelay = 10;
    position = index;

    // Duration scales with the index per page width and is clamped to 300..700 ms. With pageWidth
    // 4: index 8 gives 600; index 12 gives 900, capped at 700; index 1 gives 75, raised to 300.
    duration = Math.max((long) (duration * (float) index / smoothMoveListView.pageWidth), duration);
    duration = Math.min(duration, 700);
  }

  public void cancel() {
    listView.handler.removeCallbacks(this);

  }

  public void run() {
    // A zero start time marks the first frame, when the start offset and distance are measured
    // once.
    if (startTime == 0) {
      Rect rect = new Rect();
      rect.left = listView.itemBounds[position].left + listView.baseX + listView.dragOffset;
      rect.top = listView.itemBounds[position].top + listView.baseY;
      rect.right = listView.itemBounds[position].right + listView.baseX + listView.dragOffset;
      rect.bottom = listView.itemBounds[position].bottom + listView.baseY;

      startOffset = rect.left - listView.itemBounds[0].left;
      int left = 2 * listView.itemGap + listView.itemWidth;
      int toptop = DimenUtils.dpToPx(listView.getContext(), 10);
      Rect frameRect =
          new Rect(left, toptop, left + listView.itemWidth, toptop + listView.itemWidth);
      distance = frameRect.left - listView.itemBounds[0].left + Math.abs(listView.baseX);

      startTime = System.currentTimeMillis();
      endTime = startTime + duration;
    }
    long now = System.currentTimeMillis();
    if (now < endTime) {
      // Halfway through, X has come back to half of startOffset and Y has covered half of
      // distance.
      listView.animOffsetX = (int) (startOffset - startOffset * ((float) (now - startTime) / duration));
      listView.animOffsetY = (int) (((float) (now - startTime) / duration) * distance);
      listView.invalidate();
      listView.handler.postDelayed(this, frameDelay);
    } else {
      listView.animOffsetX = 0;
      listView.animOffsetY = 0;

      Bitmap bm = listView.bitmaps.get(position);
      // Removing the bitmap and inserting it at 0 shifts every item that was before it down by
      // one.
      listView.bitmaps.remove(position);
      listView.bitmaps.add(0, bm);
      listView.selectedPosition = 0;
      listView.currentPage = 1;
      listView.baseX = 0;
      listView.selectedPosition = 0;
      listView.targetOffset = 0;
      listView.pendingTarget = -1;
      listView.invalidate();
      if (listView.itemSelectedListener != null) {
        listView.itemSelectedListener.onItemSelected(position);
      }
    }
  }
}
