/*
 * On click, sets HomeActivity's firstHeadGuide overlay to GONE so it no longer takes layout space.
 */
package com.melravio.babycould.home;

import android.view.View;

/** Click listener that hides the first-head guide overlay */
class HomeHideTopClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    HomeHideTopClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firstHeadGuide.setVisibility(View.GONE);
    }
}
