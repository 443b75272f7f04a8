/*
 * Dialog choices for BindShoesActivity: confirm dials a fixed service phone number through
 * AppUtils, and cancel closes the screen.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.widget.dialog.DialogCallback;

class CallServiceDialogListener implements DialogCallback {
    final BindShoesActivity activity;

    CallServiceDialogListener(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onConfirm() {
        AppUtils.callPhone(this.activity.activityContext, "4000000000");
    }

    @Override
    public void onCancel() {
        this.activity.closeAllActivities();
    }
}
