/*
 * Posted by onRefreshStarted to reset the comment page. It stops the loading indicator, hides the
 * no-data view, calls hideLoading and sets the tab activity's comment count to 0.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

import com.melravio.babycould.home.security.track.TrackCommentTabActivity;

class LoadingHideRunnable implements Runnable {
    final TrackCommentPage page;

    LoadingHideRunnable(TrackCommentPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.loadingController.showAndStopLoadingDelayed();
        page.noDataView.setVisibility(View.GONE);
        page.loadingController.hideLoading();
        ((TrackCommentTabActivity) page.context).updateCommentCount(0);
    }
}
