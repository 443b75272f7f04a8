/*
 * Watches the contact search box. Any change that leaves text in the box filters the contacts
 * again into the popup list. Clearing the box empties the result list and refreshes the adapter if
 * one exists yet.
 */
package com.melravio.babycould.home.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class ContactSearchWatcher implements TextWatcher {
    final ContactsActivity activity;
    final EditText editText;
    ContactSearchWatcher(ContactsActivity activity,EditText editText){
        this.activity = activity;
        this.editText = editText;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        if (str != null && !"".equals(str)) {
            activity.filterContacts(str, activity.popupListView);
        } else {
            activity.searchResults.clear();
            if (activity.searchAdapter != null) {
                activity.searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Once the change is done, text that exactly matches a key of indexMap scrolls the main
        // contact list to the stored position. Other text leaves the list where it is.
        String str = editText.getText().toString();
        if (activity.indexMap.containsKey(str)) {
            activity.contactListView.setSelection(activity.indexMap.get(str));
        }
    }
}
