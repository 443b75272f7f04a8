/*
 * Handles the server reply to deleting a comment, and hides the loading dialog in every case. On a
 * flag of 1, the host activity's result is set to 261, a success toast shows and the row is
 * removed from the adapter. Any other flag shows a failure toast.
 */
package com.melravio.babycould.home.security.feed;

import android.app.Activity;

import com.melravio.babycould.api.CommentDeleteListener;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class DeleteCommentResultListener implements CommentDeleteListener {
    final TrackCommentPage page;
    final int position;
    final Object comment;

    DeleteCommentResultListener(TrackCommentPage page, int position) {
        this.page = page;
        this.position = position;
        // The item is captured when the listener is built, before the request goes out, so
        // position must be valid in the adapter's items at that moment.
        this.comment = page.commentAdapter.getItems().get(position);
    }

    @Override
    public void onResponse(ResponseBean response) {
        LoadingDialog.hide();
        if (response.flag == 1) {
            ((Activity) this.page.context).setResult(261);
            ActivityUiUtils.showToast(this.page.context, "删除成功");
            // Removes the row tapped, by identity, instead of reloading, so later changes to the
            // list do not affect which row goes.
            this.page.commentAdapter.getItems().remove(this.comment);
            this.page.commentAdapter.notifyDataSetChanged();
        } else {
            ActivityUiUtils.showToast(this.page.context, "删除失败");
        }

    }
}
