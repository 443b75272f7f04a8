/*
 * Retry handler that TrackCommentPage sets on its loading view; it clears the comment list and
 * loads it again.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final TrackCommentPage page;

    RefreshClickListener(TrackCommentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.refreshData();
    }
}
