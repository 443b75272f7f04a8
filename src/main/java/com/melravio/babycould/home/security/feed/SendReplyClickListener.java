/*
 * Send button handler for the page's bottom input, passing straight to TrackCommentPage.sendReply,
 * which checks and posts the text.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;

class SendReplyClickListener implements View.OnClickListener {
    final TrackCommentPage page;

    SendReplyClickListener(TrackCommentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
       page.sendReply();
    }
}
