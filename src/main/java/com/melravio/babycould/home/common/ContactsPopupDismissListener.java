/*
 * Click handler that dismisses the popup window it was created with. The popup is fixed when the
 * handler is built, so each popup needs its own instance.
 */
package com.melravio.babycould.home.common;

import android.view.View;
import android.widget.PopupWindow;

class ContactsPopupDismissListener implements View.OnClickListener {
    final ContactsActivity activity;
    final PopupWindow window;
    ContactsPopupDismissListener(ContactsActivity activity,PopupWindow window){
        this.activity = activity;
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
