package com.melravio.babycould.home.security.track;

import android.support.v4.view.da;

class TrackCommentTabPageListener implements da{
    final TrackCommentTabActivity activity;

    TrackCommentTabPageListener(TrackCommentTabActivity commentTabActivity) {
        activity = commentTabActivity;
    }

    @Override
    public void a(int i, float f, int j) {

    }

    /**
     * Only this callback does any work. It highlights the tab at index i so the tabs follow the
     * page.
     */
    @Override
    public void a(int i) {
        activity.selectTab(i);
    }

    @Override
    public void b(int i) {

    }
}
