/*
 * Main-thread handler for the contacts screen. Message what 1 hides the letter hint view and every
 * other message is ignored, so a sender must use 1 to clear the hint.
 */
package com.melravio.babycould.home.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ContactsHandler extends Handler {
    final ContactsActivity activity;
    ContactsHandler(ContactsActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.indexLetterView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
