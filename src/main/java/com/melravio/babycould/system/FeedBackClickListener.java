/*
 * Handles the feedback screen's title bar. The left area closes activities and the right area
 * calls the activity's initJPush. Other view ids do nothing.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.R;

class FeedBackClickListener implements View.OnClickListener {
    FeedBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_base_left:
                activity.closeAllActivities();
                break;
            case R.id.rel_base_right:
                activity.initJPush();
                break;
        }
    }

    private final FeedBackActivity activity;
}
