/*
 * Passes the literal "是" to the callback, then closes YesNoDialog's static dialog. The callback
 * must be non-null.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

final class YesClickListener implements View.OnClickListener {
    final YesNoCallback callback;

    YesClickListener(YesNoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onResult("是");
        YesNoDialog.dismissDialog();
    }
}
