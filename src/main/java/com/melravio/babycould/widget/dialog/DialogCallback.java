/*
 * Receives which of two methods a CommonDialog button listener reported on click.
 */
package com.melravio.babycould.widget.dialog;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
