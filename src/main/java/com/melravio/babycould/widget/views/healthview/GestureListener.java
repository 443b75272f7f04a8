/*
 * Gesture callbacks for the chart list. Down and fling go to the list's own handlers. Drags add to
 * its shared scrollX under the list's lock and relayout. Taps and long presses are hit-tested
 * against the current children and reported with an adapter position.
 */
package com.melravio.babycould.widget.views.healthview;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势：按下停止滚动，拖动改变 scrollX，快速滑动交给 Scroller，点击通知条目监听。
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ChartHorizontalListView listView;

    GestureListener(ChartHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // With scrolling off, the drag is still consumed so nothing else acts on it.
        if (!listView.scrollable) {
            return true;
        }
        synchronized (listView) {
            // distanceX is positive when the finger moves left, so scrollX grows; the cast drops
            // the fraction of each event.
            listView.scrollX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int index = childIndexAt(e);
        if (index >= 0) {
            View child = listView.getChildAt(index);
            // The child index maps to an adapter position through firstIndex + 1; for example,
            // firstIndex 4 and child index 2 give position 7.
            int position = listView.firstIndex + 1 + index;
            if (listView.itemClickListener != null) {
                listView.itemClickListener.onItemClick(listView, child, position,
                        listView.adapter.getItemId(position));
            }
            if (listView.itemSelectedListener != null) {
                listView.itemSelectedListener.onItemSelected(listView, child, position,
                        listView.adapter.getItemId(position));
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int index = childIndexAt(e);
        if (index >= 0 && listView.itemLongClickListener != null) {
            int position = listView.firstIndex + 1 + index;
            listView.itemLongClickListener.onItemLongClick(listView, listView.getChildAt(index),
                    position, listView.adapter.getItemId(position));
        }
    }

    /**
     * Returns the first child whose current bounds contain the touch point, or -1 when the touch
     * hits no child.
     */
    private int childIndexAt(MotionEvent e) {
        Rect rect = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                return i;
            }
        }
        return -1;
    }
}
