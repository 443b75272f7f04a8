/*
 * Handles the reply to cancelling a like on TabLikeFragment. Whatever the flag, it sets activity
 * result 261, re-enables the like button and reloads the like panel. Flag 1 then returns the
 * button to its unliked state, with tag false and matching text. Any other flag shows a fixed
 * failure toast.
 */
package com.melravio.babycould.home.security.track;

import com.melravio.babycould.api.CancelPraiseCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class UnlikeResponseHandler implements CancelPraiseCallback {
    final TabLikeFragment fragment;

    UnlikeResponseHandler(TabLikeFragment tablikefragment) {
        fragment = tablikefragment;
    }

    @Override
    public void onResponse(ResponseBean responsebean) {
        fragment.tabActivity.setResult(261);
        fragment.likeButton.setEnabled(true);
        fragment.likeButton.setClickable(true);
        // The panel reloads on failure too, whereas LikeResponseHandler reloads it only on flag 1.
        fragment.likePanel.refreshData();
        if(responsebean.flag==1){
            fragment.likeButton.setTag(Boolean.valueOf(false));
            fragment.likeButton.setText(" \u8D5E\u4E00\u4E2A ");
        }else{
            ActivityUiUtils.showToast(fragment.tabActivity, "\u53D6\u6D88\u8D5E\u5931\u8D25 ");
        }

    }

}
