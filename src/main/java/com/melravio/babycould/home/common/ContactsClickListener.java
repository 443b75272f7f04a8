/*
 * Handles title-bar clicks on the contacts screen: left finishes the activity, right opens the
 * contact search popup, and other ids do nothing.
 */
package com.melravio.babycould.home.common;

import android.view.View;

import com.melravio.babycould.R;

class ContactsClickListener implements View.OnClickListener {
    final ContactsActivity activity;
    ContactsClickListener(ContactsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_base_left:
                activity.finish();
                break;
            case R.id.rel_base_right:
                activity.showContactPopup();
                break;
            default:
                break;
        }
    }
}
