/*
 * Dialog choices for BindShoesActivity: confirm submits the bind, and cancel closes the screen
 * without binding anything.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

class ConfirmDialogListener implements DialogCallback {
    final BindShoesActivity activity;

    ConfirmDialogListener(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onConfirm() {
        this.activity.submitBind();
    }

    @Override
    public void onCancel() {
        this.activity.closeAllActivities();
    }
}
