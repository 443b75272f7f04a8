/*
 * Item-click listener for TrackPushMsgsActivity's message list; onItemClick has an empty body, so
 * tapping a message row changes nothing.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;
import android.widget.AdapterView;

class TrackPushMsgsItemClickListener implements AdapterView.OnItemClickListener {
    final TrackPushMsgsActivity activity;

    TrackPushMsgsItemClickListener(TrackPushMsgsActivity trackpushmsgsactivity) {
        activity = trackpushmsgsactivity;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }

}
