/*
 * Click handler for TrackPushMsgsActivity's title bar: only rel_base_left is handled, and it calls
 * goBack; any other id is ignored.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TrackPushMsgsClickListener implements View.OnClickListener {
    final TrackPushMsgsActivity activity;

    TrackPushMsgsClickListener(TrackPushMsgsActivity trackpushmsgsactivity) {
        activity = trackpushmsgsactivity;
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
