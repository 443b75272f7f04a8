/*
 * Passes the literal "否" to the callback, then closes YesNoDialog's static dialog. The callback
 * must be non-null.
 */
package com.melravio.babycould.widget.dialog;

import android.view.View;

final class NoClickListener implements View.OnClickListener {
    final YesNoCallback callback;

    NoClickListener(YesNoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onResult("否");
        YesNoDialog.dismissDialog();
    }
}
