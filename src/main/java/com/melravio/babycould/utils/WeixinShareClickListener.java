/*
 * Dismisses the share popup, then calls onReset on the callback; SharePopupWindow.show attaches it
 * to the two_weixin_image view.
 */
package com.melravio.babycould.utils;

import android.view.View;

final class WeixinShareClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    WeixinShareClickListener(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        SharePopupWindow.dismiss();
        callback.onReset();
    }
}
