/*
 * Click listener that reloads TrackPushMsgsActivity's messages through loadMessages, whichever
 * view it is attached to.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

class TrackPushMsgsRefreshListener implements View.OnClickListener {
    final TrackPushMsgsActivity activity;

    TrackPushMsgsRefreshListener(TrackPushMsgsActivity trackpushmsgsactivity) {
        activity = trackpushmsgsactivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMessages();
    }

}
