/*
 * Scrolls heightScrollView down toward target in 30-pixel jumps, re-posting itself on the activity
 * handler. From offset 0 to target 70 it scrolls to 0, 30 and 60; then the offset of 90 passes the
 * target and the view lands exactly on 70.
 */
package com.melravio.babycould.home.common;

class ScrollToRunner implements Runnable {
    final HeightWeightActivity activity;
    final int target;

    ScrollToRunner(HeightWeightActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {

        if (activity.scrollOffset >= target) {
            activity.heightScrollView.scrollTo(0, target);
            activity.heightScrollView
                    .removeCallbacks(this);
        } else {
            activity.heightScrollView.scrollTo(0, activity.scrollOffset);
            activity.scrollOffset += 30;
            activity.handler.post(this);
        }
    }
}
