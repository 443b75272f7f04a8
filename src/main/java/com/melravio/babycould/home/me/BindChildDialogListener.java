/*
 * Answers the save prompt in BindChildActivity: cancelling closes the activities without saving,
 * and confirming saves the binding.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

 class BindChildDialogListener implements DialogCallback {
    final BindChildActivity activity;

    BindChildDialogListener(BindChildActivity bindchildactivity) {
        activity = bindchildactivity;
    }

    @Override
    public void onCancel() {
        activity.closeAllActivities();
    }

    @Override
    public void onConfirm() {
        activity.saveBind();
    }
}
