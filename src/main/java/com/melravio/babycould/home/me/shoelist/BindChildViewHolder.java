/*
 * Holds the four child views of one BindChildAdapter row, which the adapter fills in when it
 * inflates the row.
 */
package com.melravio.babycould.home.me.shoelist;

import android.widget.ImageView;
import android.widget.TextView;

class BindChildViewHolder {
    final BindChildAdapter adapter;
    TextView bindNumberText;
    ImageView chooseIcon;
    ImageView icon;
    TextView nameText;

    BindChildViewHolder(BindChildAdapter bindChildAdapter) {
        this.adapter = bindChildAdapter;
    }
}
