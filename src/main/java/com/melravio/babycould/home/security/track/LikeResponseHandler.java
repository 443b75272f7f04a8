/*
 * Handles the server reply to a like request from TabLikeFragment. Every reply first sets activity
 * result 261 and re-enables the like button, and then the reply's flag picks a branch. Flag 1
 * shows and animates the like image, reloads the like panel and puts the button into its liked
 * state. Flag 10057 sets the same button state and shows a fixed toast. Flag 33333 does nothing
 * more, and any other flag toasts the server message.
 */
package com.melravio.babycould.home.security.track;

import com.melravio.babycould.api.PraiseCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.ViewAnimator;

class LikeResponseHandler implements PraiseCallback {
    final TabLikeFragment fragment;

    LikeResponseHandler(TabLikeFragment tablikefragment) {
        fragment = tablikefragment;
    }

    @Override
    public void onResponse(ResponseBean responsebean) {
        // This runs before any branch, so every reply, successful or not, reports result 261 to
        // whatever started the tab activity.
        fragment.tabActivity.setResult(261);
        // The button is enabled again on every flag, including 33333, so the user can tap after
        // any reply.
        fragment.likeButton.setEnabled(true);
        fragment.likeButton.setClickable(true);
        if (responsebean.flag == 1) {
            // 0 is View.VISIBLE; the image must be visible before the shrink-in animation runs on
            // it.
            fragment.likeImage.setVisibility(0);
            ViewAnimator.shrinkIn(fragment.likeImage);
            fragment.likePanel.refreshData();
            // A Boolean tag of true marks the liked state, and UnlikeResponseHandler sets it back
            // to false.
            fragment.likeButton.setTag(Boolean.valueOf(true));
            fragment.likeButton.setText(" \u53d6\u6D88\u8D5E ");
            return;
        }
        if (responsebean.flag == 10057) {
            fragment.likeButton.setTag(Boolean.valueOf(true));
            fragment.likeButton.setText(" \u53d6\u6D88\u8D5E ");
            ActivityUiUtils.showToast(fragment.tabActivity, "\u60A8\u5DF2\u7ECF\u8D5E");
            return;
        }
        // flag 33333 is ignored without a message
        if (responsebean.flag == 33333) {
            return;
        } else {
            ActivityUiUtils.showToast(fragment.tabActivity, responsebean.msg);
            return;
        }
    }

}
