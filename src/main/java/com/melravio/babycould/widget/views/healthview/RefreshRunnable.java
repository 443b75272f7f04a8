/*
 * Animates ChartBarView by moving each currentRatios entry toward its targetRatios entry by a
 * fixed step, reposting itself every 16 ms until all match.
 */
package com.melravio.babycould.widget.views.healthview;

/**
 * 柱子动画：每帧把 currentRatios 向 targetRatios 靠近一步，未到达时继续下一帧。
 */
class RefreshRunnable implements Runnable {
    private static final float STEP = 0.05f;
    final ChartBarView barView;

    RefreshRunnable(ChartBarView barView) {
        this.barView = barView;
    }

    @Override
    public void run() {
        boolean moving = false;
        // Only indices present in both lists are animated.
        for (int i = 0; i < barView.targetRatios.size() && i < barView.currentRatios.size(); i++) {
            float current = barView.currentRatios.get(i);
            float target = barView.targetRatios.get(i);
            if (Math.abs(target - current) > STEP) {
                // For example, 0.2 heading to 0.33 becomes 0.25, then 0.30, then snaps to 0.33
                // once within STEP.
                barView.currentRatios.set(i, current + (target > current ? STEP : -STEP));
                moving = true;
            } else {
                barView.currentRatios.set(i, target);
            }
        }
        barView.invalidate();
        if (moving) {
            barView.postDelayed(this, 16);
        }
    }
}
