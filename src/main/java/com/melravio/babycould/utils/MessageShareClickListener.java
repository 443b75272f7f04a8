/*
 * Dismisses the share popup, then calls onCancel on the callback; SharePopupWindow.show attaches
 * it to the message image.
 */
package com.melravio.babycould.utils;

import android.view.View;

final class MessageShareClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    MessageShareClickListener(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        SharePopupWindow.dismiss();
        callback.onCancel();
    }
}
