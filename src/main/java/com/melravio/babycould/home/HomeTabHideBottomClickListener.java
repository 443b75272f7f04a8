/*
 * On click, sets HomeTabActivity's firstHeadIcon view to GONE, removing it from the layout.
 */
package com.melravio.babycould.home;

import android.view.View;

/** Click listener that hides the first-head guide overlay */
class HomeTabHideBottomClickListener implements View.OnClickListener {
    private final HomeTabActivity activity;

    HomeTabHideBottomClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firstHeadIcon.setVisibility(View.GONE);
    }
}
