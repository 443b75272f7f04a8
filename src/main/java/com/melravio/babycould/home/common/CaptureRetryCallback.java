/*
 * Retry dialog callback with the same two outcomes as CaptureDialogCallback: confirm restarts the
 * capture preview with no delay, and cancel closes the activity.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.widget.dialog.DialogCallback;

class CaptureRetryCallback implements DialogCallback {
    final CaptureActivity activity;
    CaptureRetryCallback(CaptureActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.restartPreviewAfterDelay(0L);
    }

    @Override
    public void onCancel() {
        activity.closeAllActivities();
    }
}
