/*
 * Gets the tapped row's CommentBean from the page's adapter and compares its author id with the
 * u_id stored in app preferences. The result decides whether TrackCommentPage.showDeleteConfirm or
 * showReplyPopup runs.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;
import android.widget.AdapterView;

import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.utils.PreferenceStore;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TrackCommentPage page;

    CommentItemClickListener(TrackCommentPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is passed on unchanged, and the delete result listener later uses it to
        // capture the item to remove.
        CommentBean comment = (CommentBean) this.page.commentAdapter.getItem(position);
        // own comments can be deleted, others' comments get a reply
        if (comment.getU_id().equals(PreferenceStore.getAppString(this.page.context, "u_id"))) {
            this.page.showDeleteConfirm(comment, position);
        } else {
            this.page.showReplyPopup(comment);
        }

    }
}
