/*
 * Handles the server reply to posting a comment or a reply. The loading dialog is hidden and the
 * send button re-enabled on every reply, which undoes the disabling done in sendReply. On a flag
 * of 1, it sets the activity result to 261, reloads the list, hides the tab tip and passes the
 * returned comment count to updateCount. Any other flag shows the server message and makes the tip
 * visible.
 */
package com.melravio.babycould.home.security.feed;

import android.app.Activity;
import android.text.TextUtils;

import com.melravio.babycould.api.CommentAddCallback;
import com.melravio.babycould.home.security.track.TrackCommentTabActivity;
import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class PostCommentResultListener implements CommentAddCallback {
    final TrackCommentPage page;
    /**
     * Holds the reply target's user id passed in by postComment, not the comment text, and is null
     * for a comment from the bottom input.
     */
    final String content;

    PostCommentResultListener(TrackCommentPage page, String content) {
        this.page = page;
        this.content = content;
    }

    @Override
    public void onResult(ResponseBean response) {
        LoadingDialog.hide();
        page.sendButton.setEnabled(true);
        page.sendButton.setClickable(true);
        if (response.flag == 1) {
            ((Activity) page.context).setResult(261);
            CommentBean commentBean = (CommentBean) response;
            // no reply target means the comment came from the bottom input, else from the reply popup
            if (TextUtils.isEmpty(this.content)) {
                page.commentInput.setText("");
            } else if (page.replyPopup != null) {
                page.replyPopup.dismiss();
            }

            page.refreshData();
            ((TrackCommentTabActivity) this.page.context).setTipVisible(false);
            ((TrackCommentTabActivity) this.page.context).updateCount(1, Integer.valueOf(commentBean.getComments()).intValue());
            ActivityUiUtils.hideKeyboard(page.commentInput);
        } else {
            ActivityUiUtils.showToast(this.page.context, response.msg);
            ((TrackCommentTabActivity) this.page.context).setTipVisible(true);
        }

    }
}
