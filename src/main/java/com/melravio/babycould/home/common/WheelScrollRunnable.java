/*
 * Runs the default weight animation on the wheel. Each run turns the wheel by 7.5, posts itself
 * again, adds 7.5 to wheelAngle and shows 100 - steps * 2.5, so after 26 steps the angle is 195
 * and the text is 35.0. The next run makes a final adjustment, sets the text to 35.0 and clears
 * scrolling on the activity and the wheel without posting again, which ends the loop.
 */
package com.melravio.babycould.home.common;

class WheelScrollRunnable implements Runnable {
    final HeightWeightActivity activity;

    WheelScrollRunnable(HeightWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wheelAngle >= 195) {
            // The final adjustment is 3 on 768-wide screens that are 1184 or 1280 tall, and 0
            // elsewhere.
            if ((activity.screenWidth == 768) && ((activity.screenHeight == 1184) || (activity.screenHeight == 1280))) {
                activity.weightWheel.scrollBy(3);
            } else {
                activity.weightWheel.scrollBy(0);
            }
            activity.weightText.setText("35.0");
            activity.weightText.removeCallbacks(this);
            activity.scrolling = false;
            activity.weightWheel.setScrolling(activity.scrolling);
        } else {
            activity.weightWheel.scrollBy((float) 7.5);
            activity.weightWheel.post(this);
            activity.wheelAngle += 7.5;
            double scrollCount = activity.wheelAngle / 7.5;
            if (activity.wheelAngle % 7.5 == 0) {
                activity.currentWeight = 100 - scrollCount * 2.5;
                activity.weightText.setText(activity.currentWeight + "");
            }
        }
    }
}
