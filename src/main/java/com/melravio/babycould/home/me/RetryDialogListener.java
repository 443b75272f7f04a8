/*
 * Dialog callback for BindShoesActivity in which confirm and cancel both close the screen, so the
 * dialog only informs.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

class RetryDialogListener implements DialogCallback {
    final BindShoesActivity activity;

    RetryDialogListener(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onConfirm() {
        this.activity.closeAllActivities();
    }

    @Override
    public void onCancel() {
        this.activity.closeAllActivities();
    }
}
