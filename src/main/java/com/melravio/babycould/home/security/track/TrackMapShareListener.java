/*
 * Turns share-popup choices on TrackMapActivity into calls on its resultHandler. Each call passes
 * a numeric code, the common share text from resources, the saved track screenshot path, a fixed
 * title and a fixed link. Only the code differs between calls (20, 16, 18). The Qq choice has an
 * empty body.
 */
package com.melravio.babycould.home.security.track;

import com.melravio.babycould.R;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.widget.popup.TrackShareListener;

class TrackMapShareListener implements TrackShareListener {
    final TrackMapActivity activity;

    TrackMapShareListener(TrackMapActivity trackmapactivity) {
        super();
        activity = trackmapactivity;

    }

    @Override
    public void onShareCancel() {
        // Passes code 20; the text is read from resources on each call, while the title and link
        // are constant strings.
        activity.resultHandler.share(20, activity.context.getString(R.string.share_common_txt), AppConstants.screenTrackCatchTempPath,
                "\u6765\u81F3\u661F\u8FB0", "http://www.kidtracker.example");
    }

    @Override
    public void onShareMessage() {
        activity.resultHandler.share(16, activity.context.getString(R.string.share_common_txt), AppConstants.screenTrackCatchTempPath,
                "\u6765\u81F3\u661F\u8FB0", "http://www.kidtracker.example");
    }

    @Override
    public void onShareQq() {
    }

    @Override
    public void onShareWeixin() {
        activity.resultHandler.share(18, activity.context.getString(R.string.share_common_txt), AppConstants.screenTrackCatchTempPath,
                "\u6765\u81F3\u661F\u8FB0", "http://www.kidtracker.example");
    }
}
