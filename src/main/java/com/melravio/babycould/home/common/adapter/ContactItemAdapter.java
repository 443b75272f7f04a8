/*
 * Fills list rows with a contact's name and phone on top of ItemViewAdapter. createView inflates
 * the row layout, and createHolder caches its name and phone TextViews in a ContactItemHolder.
 * bindView then writes the contact at the row's position into that holder.
 */
package com.melravio.babycould.home.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactItemAdapter extends ItemViewAdapter {
    /**
     * The same list object that the base class keeps as items, held here with its element type so
     * that get returns a Contact.
     */
    private List<Contact> contacts;
    public ContactItemAdapter(Context context, ArrayList T) {
        super(context, T);
        contacts = T;
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.common_contact_adapter_item_layout, null);
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup, ItemHolder holder) {
        // The holder casts below only work when holder came from this adapter's createHolder.
        Contact contact = this.contacts.get(position);
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.common_contact_adapter_item_layout, viewGroup, false);
        ((ContactItemHolder) holder).nameView.setText(contact.getName());
        ((ContactItemHolder) holder).phoneView.setText(contact.getPhone());
        return itemView;
    }

    @Override
    public ItemHolder createHolder(View view) {
        ContactItemHolder holder = new ContactItemHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.phoneView = (TextView) view.findViewById(R.id.phone);
        return holder;
    }
}
