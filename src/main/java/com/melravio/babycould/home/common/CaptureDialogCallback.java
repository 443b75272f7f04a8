/*
 * Dialog callback for the capture screen: confirming restarts the preview at once with a zero
 * delay, and cancelling closes the screen.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.widget.dialog.DialogCallback;

class CaptureDialogCallback implements DialogCallback {
    final CaptureActivity activity;
    CaptureDialogCallback(CaptureActivity activity){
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
