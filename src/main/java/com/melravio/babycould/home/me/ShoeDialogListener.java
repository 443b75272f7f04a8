/*
 * Dialog callback for BabyShoesManagerActivity that offers a phone call. Cancelling closes the
 * activities, while confirming dials a fixed number through AppUtils.callPhone and leaves the
 * screen open.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.utils.AppUtils;
import com.melravio.babycould.widget.dialog.DialogCallback;

 class ShoeDialogListener implements DialogCallback {
    final BabyShoesManagerActivity activity;

    ShoeDialogListener(BabyShoesManagerActivity BabyShoesManagerActivity) {
        activity = BabyShoesManagerActivity;
    }

    @Override
    public void onCancel() {
        activity.closeAllActivities();
    }

    @Override
    public void onConfirm() {
        AppUtils.callPhone(activity.activityContext, "4000000000");
    }
}
