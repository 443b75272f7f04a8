/*
 * Routes clicks in TrackCommentTabActivity. The like, talk and flag tabs each highlight their tab
 * with selectTab and move the pager to the matching index, 0, 1 or 2. The title-bar left text
 * calls goBack, and unknown ids have no effect.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TrackCommentTabClickListener implements View.OnClickListener{
   final TrackCommentTabActivity activity;

    TrackCommentTabClickListener(TrackCommentTabActivity trackcommenttabactivity) {
        activity = trackcommenttabactivity;
    }


    @Override
    public void onClick(View v) {
            switch (v.getId()) {
            case R.id.track_trackdetail_like_Tab:
                // selectTab runs before setCurrentItem. TrackCommentTabPageListener also calls
                // selectTab on page changes, so the highlight and pager index stay matched whether
                // the user taps or swipes.
                activity.selectTab(0);
                activity.viewPager.setCurrentItem(0);
                return;
            case R.id.track_trackdetail_talk_Tab:
                activity.selectTab(1);
                activity.viewPager.setCurrentItem(1);
                return;
            case R.id.track_trackdetail_flag_Tab:
                activity.selectTab(2);
                activity.viewPager.setCurrentItem(2);
                return;
            case R.id.titlebar_leftmenu_tv:
                activity.goBack();
                return;
            }

    }

}
