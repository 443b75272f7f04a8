/*
 * Dialog callback for BabyShoesManagerActivity in which both answers do the same thing. Cancel and
 * confirm each close the activities, so the dialog only acknowledges a message.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.DialogCallback;

 class ShoeConfirmDialogListener implements DialogCallback {
    final BabyShoesManagerActivity activity;

    ShoeConfirmDialogListener(BabyShoesManagerActivity BabyShoesManagerActivity) {
        activity = BabyShoesManagerActivity;
    }

    @Override
    public void onCancel() {
        activity.closeAllActivities();
    }

    @Override
    public void onConfirm() {
        activity.closeAllActivities();
    }
}
