/*
 * On any click of the view it is attached to, sets HomeActivity's firstMapGuide overlay to GONE.
 */
package com.melravio.babycould.home;

import android.view.View;

/** Click listener that hides the first-map guide overlay */
class HomeHideSecurityClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    HomeHideSecurityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.firstMapGuide.setVisibility(View.GONE);
    }
}
