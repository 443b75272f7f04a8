/*
 * Dismisses the share popup, then calls onConfirm on the callback; SharePopupWindow.show attaches
 * it to the email image.
 */
package com.melravio.babycould.utils;

import android.view.View;

final class EmailShareClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    EmailShareClickListener(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        SharePopupWindow.dismiss();
        callback.onConfirm();
    }
}
