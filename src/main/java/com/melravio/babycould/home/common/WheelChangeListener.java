/*
 * Turns a weight-wheel value into weightText. Values between 0 and 25, exclusive, clear the text,
 * and 0 shows "100.0". Any other value has 20 subtracted, or 19 on 768-wide screens that are 1184
 * or 1280 tall, so d = 55 shows 35.0 on most screens.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.widget.views.WheelValueListener;

class WheelChangeListener implements WheelValueListener {
    final HeightWeightActivity activity;
    WheelChangeListener(HeightWeightActivity activity){
        this.activity = activity;
    }
    @Override
    public void onValueChanged(double d) {
        if (d < 25d && d > 0) {
            activity.weightText.setText("");
        } else if (d == 0) {
            activity.weightText.setText("100.0");
        } else if ((activity.screenWidth == 768) && ((activity.screenHeight == 1184) || (activity.screenHeight == 1280))) {
            activity.weightText.setText(d - 19 + "");
        } else {
            activity.weightText.setText(d - 20 + "");
        }
    }
}
