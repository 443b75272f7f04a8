/*
 * Handles a tap in the search popup. The position is looked up in searchResults, the list behind
 * the popup. That contact's phone number goes back to the caller as extra "phoneNum" with result
 * code 1, then the screen finishes and the popup closes.
 */
package com.melravio.babycould.home.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.melravio.babycould.model.Contact;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsActivity activity;
    final PopupWindow window;
    ContactItemClickListener(ContactsActivity activity,PopupWindow window){
        this.activity = activity;
        this.window = window;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String phoneNum = ((Contact) activity.searchResults.get(position)).getPhone();
        Intent intent = new Intent();
        intent.putExtra("phoneNum", phoneNum);
        activity.setResult(1, intent);
        activity.finish();
        window.dismiss();
    }
}
