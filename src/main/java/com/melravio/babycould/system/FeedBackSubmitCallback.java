/*
 * Receives the feedback submission result and hides the shared loading dialog. It then either
 * confirms success and closes activities, or shows a failure toast and keeps the screen open.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.api.FeedbackListener;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class FeedBackSubmitCallback implements FeedbackListener {
    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseBean response) {
        LoadingDialog.hide();
        // Only a flag of 1 counts as success. Every other value shows "反馈失败" (feedback failed),
        // and the user stays on the form to retry.
        if (response.flag == 1) {
            ActivityUiUtils.showToast(activity.activityContext, "反馈成功");
            activity.closeAllActivities();
        } else {
            ActivityUiUtils.showToast(activity.activityContext, "反馈失败");
        }
    }

    private final FeedBackActivity activity;
}
