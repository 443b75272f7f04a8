/*
 * Row cache for ContactItemAdapter: the name and phone TextViews are found once in createHolder,
 * so binding skips findViewById.
 */
package com.melravio.babycould.home.common.adapter;

import android.widget.TextView;

class ContactItemHolder extends ItemHolder {
    TextView nameView;
    TextView phoneView;
    final ContactItemAdapter adapter;

    ContactItemHolder(ContactItemAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }
}
