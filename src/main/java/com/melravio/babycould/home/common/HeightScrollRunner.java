/*
 * Animates the weight wheel one step per posted message. Each run either turns the wheel and
 * re-posts itself to it, or, once the activity's wheelAngle reaches value, settles the wheel,
 * shows text and ends scrolling. All progress is kept in the activity's wheelAngle, remainder and
 * currentWeight fields, which each run reads and updates.
 */
package com.melravio.babycould.home.common;

class HeightScrollRunner implements Runnable {
    final HeightWeightActivity activity;
    final float value;
    final String text;
    final int limit;

    HeightScrollRunner(HeightWeightActivity activity, float value, String text, int limit) {
        this.activity = activity;
        this.value = value;
        this.text = text;
        this.limit = limit;
    }

    @Override
    public void run() {
        // Finish branch: 360 / 120 is integer division, so on the listed screen sizes the wheel
        // gets a final 3-degree turn, and elsewhere a rotation of 0.
        if (this.activity.wheelAngle >= value) {
            if (this.activity.screenWidth == 768 && ((this.activity.screenHeight == 1184) || (this.activity.screenHeight == 1280))) {
                this.activity.weightWheel.rotate(360 / 120);
            } else {
                this.activity.weightWheel.rotate(0);
            }
            this.activity.weightText.setText(text);
            this.activity.weightText.removeCallbacks(this);
            this.activity.scrolling = false;
            this.activity.weightWheel.setScrolling(this.activity.scrolling);
        } else {
            // Coarse phase: the wheel turns in 7.5-degree steps until wheelAngle reaches limit *
            // 7.5, so a limit of 4 allows angles up to 30.
            if (this.activity.wheelAngle < (limit * 7.5)) {
                this.activity.weightWheel.rotate(7.5f);
                this.activity.weightWheel.post(this);
                this.activity.wheelAngle += 7.5;
                // number of 7.5 steps turned so far
                double WheelAngle = this.activity.wheelAngle / 7.5;
                // Each 7.5 step lowers the shown weight by 2.5. After two steps wheelAngle is 15
                // and WheelAngle is 2, so currentWeight = 100 - 5 = 95.0. The modulo check skips
                // the update once fine steps have left the angle off a multiple of 7.5.
                if (this.activity.wheelAngle % 7.5 == 0) {
                    this.activity.currentWeight = 100 - WheelAngle * 2.5;
                    this.activity.weightText.setText("" + this.activity.currentWeight);
                }
            } else if (this.activity.remainder > 0) {
                // Fine phase: past the coarse limit, each remaining unit of remainder turns the
                // wheel 1.5 degrees and is used up, so a remainder of 2 adds 3 degrees over two
                // runs.
                this.activity.remainder -= 1;
                this.activity.wheelAngle += 1.5;
                this.activity.weightWheel.rotate(1.5f);
                this.activity.weightWheel.post(this);
            }

        }
    }
}
