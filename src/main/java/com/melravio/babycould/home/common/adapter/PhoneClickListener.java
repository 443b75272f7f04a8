/*
 * Returns the tapped phone number to the activity that started the contacts screen. It stores the
 * number as selectedPhone, sets result code 1 with it under "phoneNum", then closes. The adapter's
 * context must be a ContactsActivity, or the casts throw.
 */
package com.melravio.babycould.home.common.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.home.common.ContactsActivity;

class PhoneClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;

    PhoneClickListener(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TextView t = (TextView) v;
        Intent intent = new Intent();
        adapter.selectedPhone = t.getText().toString();
        intent.putExtra("phoneNum", adapter.selectedPhone);
        ((ContactsActivity) adapter.context).setResult(1, intent);
        ((ContactsActivity) adapter.context).closeAllActivities();
    }
}
