/*
 * Handles the comment list response for TrackCommentPage, and stops the loading indicator first on
 * every call. A flag of 1 with a non-null commlist is copied into a List<Object>, handed to
 * page.onDataReceived, and the call ends there. Any other outcome, including an exception on that
 * path, restores the page through resumeState and shows the server message if it is non-empty.
 */
package com.melravio.babycould.home.security.feed;

import android.text.TextUtils;

import com.melravio.babycould.api.CommentListCallback;
import com.melravio.babycould.model.CommentBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.List;

class CommentListResultListener implements CommentListCallback {
    final TrackCommentPage page;

    CommentListResultListener(TrackCommentPage page) {
        this.page = page;
    }

    @Override
    public void onResult(ResponseBean response) {
        page.loadingController.showAndStopLoadingDelayed();
        try {
            if (response.flag == 1) {
                CommentBean commentBean = (CommentBean) response;
                if (commentBean.commlist != null) {
                    List<Object> items = new ArrayList<>();
                    items.addAll(commentBean.commlist);
                    page.onDataReceived(items);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        page.resumeState();
        if (!TextUtils.isEmpty(response.msg)) {
            ActivityUiUtils.showToast(this.page.context, response.msg);
        }
    }
}
