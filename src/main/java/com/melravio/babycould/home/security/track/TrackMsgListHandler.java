/*
 * Fills TrackPushMsgsActivity's message list from a server reply, stopping the loading indicator
 * first. A flag-1 TrackMsgBean with messages gives them to msgAdapter, and one with a null or
 * empty list shows the no-message view. Any other flag, a wrong reply type or an exception toasts
 * msg when it is not empty, then calls hideLoading.
 */
package com.melravio.babycould.home.security.track;

import android.text.TextUtils;

import com.melravio.babycould.api.TrackMessageCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TrackMsgBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class TrackMsgListHandler implements TrackMessageCallback {
    final TrackPushMsgsActivity activity;

    TrackMsgListHandler(TrackPushMsgsActivity trackpushmsgsactivity) {
        activity = trackpushmsgsactivity;
    }

    @Override
    public void onResult(ResponseBean responsebean) {
        // Loading stops first; a failure below shows the retry panel instead of the list.
        activity.loadingController.showAndStopLoadingDelayed();
        int i = responsebean.flag;
        if (i == 1)
            try {
                TrackMsgBean trackmsgbean = (TrackMsgBean) responsebean;
                // A null messagelist counts as empty and shows the no-message view rather than
                // throwing.
                if (trackmsgbean.messagelist != null && trackmsgbean.messagelist.size() > 0)
                    activity.msgAdapter.setItems(trackmsgbean.messagelist, true);
                else
                    activity.noMsgView.setVisibility(0);
                // Both success cases return here, so hideLoading runs only on the failure path.
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        if (!TextUtils.isEmpty(responsebean.msg)) {
            ActivityUiUtils.showToast(activity.context, responsebean.msg);
        }
        activity.loadingController.hideLoading();
    }
}
