/*
 * Handles two clicks in TrackMapFragment: tapping the clickable overlay hides it (8 is View.GONE),
 * and the locate button asks the map helper to show the last position; other ids are ignored.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TrackMapFragmentClickListener implements View.OnClickListener {
    final TrackMapFragment fragment;

    TrackMapFragmentClickListener(TrackMapFragment trackmapfragment) {
        fragment = trackmapfragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickable:
                fragment.clickableArea.setVisibility(8);
                return;
            case R.id.locate_baby_btn:
                fragment.mapHelper.showLastPosition();
                return;

        }

    }
}
