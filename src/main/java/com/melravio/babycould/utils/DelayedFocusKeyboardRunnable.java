/*
 * Runnable posted by ActivityUiUtils.requestFocusDelayed; it gives its view focus and then asks
 * showSoftInput2 to show the keyboard for that view.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;

final class DelayedFocusKeyboardRunnable implements Runnable {
    DelayedFocusKeyboardRunnable(final View view, final Context context) {
        this.view = view;
        this.context = context;
    }

    private final Context context;

    private final View view;

    public void run() {
        this.view.requestFocus();
        ActivityUiUtils.showSoftInput2(this.context, this.view);
    }
}
