/*
 * No-argument callback; UpdateDialogHelper.showUpdateDialog calls onConfirm right after showing
 * its dialog.
 */
package com.melravio.babycould.widget.dialog;

public interface OnConfirmListener {

    public void onConfirm();

}
