/*
 * Animates the height ruler towards its default position. Each run scrolls to scrollOffset, adds
 * 30 px to it and posts itself again on the activity handler. When the offset reaches 463 dp in
 * pixels, the ruler is pinned there and nothing more is posted, which ends the loop.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.utils.DimenUtils;

class ScrollToHeightRunnable implements Runnable {
    final HeightWeightActivity activity;

    ScrollToHeightRunnable(HeightWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.scrollOffset >= DimenUtils.toPixels(activity.activityContext, 463)) {
            activity.heightScrollView.scrollTo(0, DimenUtils.toPixels(activity.activityContext, 463));
            activity.heightScrollView.removeCallbacks(this);
        } else {
            activity.heightScrollView.scrollTo(0, activity.scrollOffset);
            activity.scrollOffset += 30;
            activity.handler.post(this);
        }
    }
}
