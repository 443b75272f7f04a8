/*
 * When run, sets smoothMove on the chart list so smooth movement resumes; it is meant to be posted
 * with a delay.
 */
package com.melravio.babycould.widget.views.healthview;

/**
 * 到达左边界后，稍后恢复平滑移动。
 */
class DelayedResetRunnable implements Runnable {
    final ChartHorizontalListView listView;

    DelayedResetRunnable(ChartHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.smoothMove = true;
    }
}
