/*
 * Dismisses the share popup, then calls onClear on the callback; SharePopupWindow.show attaches it
 * to the two_QQ_image view.
 */
package com.melravio.babycould.utils;

import android.view.View;

final class QqShareClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    QqShareClickListener(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        SharePopupWindow.dismiss();
        callback.onClear();
    }
}
