/*
 * Turns a vertical scroll of the height ruler into a shown height. The pixel offset is converted
 * to dp, and 2 is subtracted to cancel the 2 added in HeightWeightActivity.initData. The result
 * goes to showHeight.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.utils.DimenUtils;
import com.melravio.babycould.widget.views.HeightScrollChangeListener;

class HeightScrollListener implements HeightScrollChangeListener {
    final HeightWeightActivity activity;
    HeightScrollListener(HeightWeightActivity activity){
        this.activity = activity;
    }
    @Override
    public void onScrollChanged(int y) {
        int scrollPointCount = (int) DimenUtils.toDp(activity.activityContext, y) - 2;
        activity.showHeight(scrollPointCount);
    }
}
