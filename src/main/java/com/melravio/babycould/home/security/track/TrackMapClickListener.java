/*
 * Dispatches clicks on TrackMapActivity's views. Back calls goBack, and the like, talk and flag
 * tabs open the comment tab screen at index 0, 1 or 2. The title text opens the calendar, the
 * share view opens the map panel, and the is_first view hides itself; other ids do nothing.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TrackMapClickListener implements View.OnClickListener {
    final TrackMapActivity activity;

    TrackMapClickListener(TrackMapActivity trackmapactivity) {
        super();
        activity = trackmapactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.track_trackdetail_back:
                activity.goBack();
                return;
            case R.id.track_trackdetail_like_Tab:
                activity.startCommentTab(0);
                return;
            case R.id.track_trackdetail_talk_Tab:
                activity.startCommentTab(1);
                return;
            case R.id.track_trackdetail_flag_Tab:
                activity.startCommentTab(2);
                return;
            case R.id.titlebar_center_text:
                activity.showCalendar();
                return;
            case R.id.track_map_share:
                activity.showMapPanel();
                return;
            case R.id.is_first:
                // 8 is View.GONE; the tapped view hides itself and stays hidden until other code
                // shows it again.
                view.setVisibility(8);
                return;
        }
    }
}
