/*
 * When run, it only requests a layout of the chart list, which re-places its children on a later
 * frame.
 */
package com.melravio.babycould.widget.views.healthview;

/**
 * Scroller 未结束时，下一帧再次布局。
 */
class ScrollRunnable implements Runnable {
    final ChartHorizontalListView listView;

    ScrollRunnable(ChartHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
