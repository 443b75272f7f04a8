/*
 * On click, sets HomeTabActivity's relFirstMap view to GONE, removing it from the layout.
 */
package com.melravio.babycould.home;

import android.view.View;

/** Click listener that hides the first-map guide overlay */
class HomeTabHideTopClickListener implements View.OnClickListener {
    private final HomeTabActivity activity;

    HomeTabHideTopClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.relFirstMap.setVisibility(View.GONE);
    }
}
