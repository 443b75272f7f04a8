/*
 * View cache shared by both ContactsAdapter row types: section rows fill only sectionLabel, and
 * contact rows fill only nameView and phoneView.
 */
package com.melravio.babycould.home.common.adapter;

import android.widget.TextView;

class ContactViewHolder {
    TextView sectionLabel;
    TextView nameView;
    TextView phoneView;
    final ContactsAdapter adapter;

    ContactViewHolder(ContactsAdapter adapter) {
        this.adapter = adapter;
    }
}
