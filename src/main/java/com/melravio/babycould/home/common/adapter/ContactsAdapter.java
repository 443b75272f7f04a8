/*
 * Shows contacts mixed with section header rows. An entry with a null phone is drawn as a header
 * showing its name, and any other entry as a name-and-phone row. While binding contact rows, it
 * records each name's position in an outside index map. It also wires the phone text to
 * PhoneClickListener, which reads selectedPhone and context back from this adapter.
 */
package com.melravio.babycould.home.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.Contact;

import java.util.HashMap;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter {
    private List<Contact> contacts;
    /**
     * Maps a name to its row position and is filled only as getView binds contact rows; a repeated
     * name keeps the last position bound. setIndexMap must be called before any contact row is
     * drawn, because getView writes to this map without a null check.
     */
    private HashMap<String, Integer> indexMap;
    Context context;
    /**
     * The phone number last tapped, written by PhoneClickListener.
     */
    String selectedPhone;

    public ContactsAdapter(Context context, List<Contact> contacts) {
        super(context, 0, contacts);
        this.contacts = contacts;
        this.context = context;
    }

    public Contact getContact(int position) {
        return this.contacts.get(position);
    }

    public void setIndexMap(HashMap<String, Integer> map) {
        this.indexMap = map;
    }

    /**
     * Upper-cases the contact's sort key, so "b" becomes "B"; a null sort key throws.
     */
    public String getSectionKey(int position) {
        return getContact(position).getSortKey().toUpperCase();
    }

    @Override
    public Object getItem(int i) {
        return this.getContact(i);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a header and type 1 a contact. With getViewTypeCount returning 2, the list
        // only recycles a view into a row of the same type, so each getTag cast below gets a
        // holder set up for that type.
        return this.contacts.get(position).getPhone() == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        View itemView = view;
        Contact contact = this.getContact(position);
        switch (getItemViewType(position)) {
            case 0:
                ContactViewHolder sectionHolder = null;
                if (itemView == null) {
                    itemView = LayoutInflater.from(this.context).inflate(R.layout.common_contact_adapter_section_layout, parent, false);
                    sectionHolder = new ContactViewHolder(this);
                    sectionHolder.sectionLabel = (TextView) itemView.findViewById(R.id.text);
                    itemView.setTag(sectionHolder);
                } else {
                    sectionHolder = (ContactViewHolder) itemView.getTag();
                }
                sectionHolder.sectionLabel.setText(contact.getName());

                break;
            case 1:
                ContactViewHolder contactHolder = null;
                if (itemView == null) {
                    itemView = LayoutInflater.from(this.context).inflate(R.layout.common_contact_adapter_item_layout, parent, false);
                    contactHolder = new ContactViewHolder(this);
                    contactHolder.nameView = (TextView) itemView.findViewById(R.id.name);
                    contactHolder.phoneView = (TextView) itemView.findViewById(R.id.phone);
                    itemView.setTag(contactHolder);
                } else {
                    contactHolder = (ContactViewHolder) itemView.getTag();
                }
                contactHolder.nameView.setText(contact.getName());
                contactHolder.phoneView.setText(contact.getPhone());
                indexMap.put(contact.getName(), position);
                // A new listener is attached on every bind, replacing the one a recycled view
                // carried.
                contactHolder.phoneView.setOnClickListener(new PhoneClickListener(this));

                break;

        }

        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
