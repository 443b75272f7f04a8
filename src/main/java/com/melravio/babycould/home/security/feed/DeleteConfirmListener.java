/*
 * Links the delete confirmation dialog to TrackCommentPage.deleteComment, carrying the comment and
 * row position given by showDeleteConfirm. Cancelling does nothing, so the comment stays.
 */
package com.melravio.babycould.home.security.feed;

import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.widget.dialog.DialogCallback;

class DeleteConfirmListener implements DialogCallback {
    final TrackCommentPage page;
    final CommentBean comment;
    final int position;

    DeleteConfirmListener(TrackCommentPage page, CommentBean comment, int position) {
        this.page = page;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        this.page.deleteComment(this.comment, this.position);
    }

    @Override
    public void onCancel() {
    }
}
