/*
 * Sends a reply typed into the reply popup. Non-empty text hides the keyboard and is posted with
 * the replied comment's author id as the target. Empty input only shows an empty-content toast,
 * and only if the page has a context.
 */
package com.melravio.babycould.home.security.feed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class ReplySendClickListener implements View.OnClickListener {
    final TrackCommentPage page;
    final EditText input;
    final InputMethodManager inputMethodManager;
    final CommentBean comment;

    ReplySendClickListener(TrackCommentPage page, EditText input, InputMethodManager inputMethodManager, CommentBean comment) {
        this.page = page;
        this.input = input;
        this.inputMethodManager = inputMethodManager;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (this.input.getText().length() > 0) {
            this.inputMethodManager.hideSoftInputFromWindow(this.input.getWindowToken(), 0);
            // The popup stays open here, and PostCommentResultListener dismisses it after a
            // successful post.
            this.page.postComment(this.comment.getU_id(), this.input.getText().toString());
        } else {
            if (this.page.context != null) {
                ActivityUiUtils.showToast(this.page.context, "内容不能为空");
            }

        }
    }
}
