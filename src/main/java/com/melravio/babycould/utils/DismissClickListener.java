/*
 * Dismisses the share popup; SharePopupWindow.show sets it on the popup's root view.
 */
package com.melravio.babycould.utils;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        SharePopupWindow.dismiss();
    }
}
