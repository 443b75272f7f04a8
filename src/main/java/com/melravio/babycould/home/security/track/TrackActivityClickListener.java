/*
 * Click handler for TrackActivity: only the left title-bar view, rel_base_left, is handled, and it
 * calls goBack; other view ids do nothing.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TrackActivityClickListener implements View.OnClickListener{
    final TrackActivity activity;

    TrackActivityClickListener(TrackActivity trackactivity) {
        activity = trackactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rel_base_left:
            activity.goBack();
            break;
        }
    }

}
