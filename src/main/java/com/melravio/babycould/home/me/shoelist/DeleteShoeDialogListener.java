/*
 * Dialog callback for the delete-shoe confirmation: confirming sends the delete action for the
 * captured shoe, which sendCommand maps to /shoe/del, and cancelling does nothing.
 */
package com.melravio.babycould.home.me.shoelist;

import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.widget.dialog.DialogCallback;

class DeleteShoeDialogListener implements DialogCallback {
    final ShoeListAdapter adapter;
    final ShoeInfo shoe;

    DeleteShoeDialogListener(ShoeListAdapter adapter, ShoeInfo shoe) {
        this.adapter = adapter;
        this.shoe = shoe;
    }

    @Override
    public void onConfirm() {
        adapter.sendCommand(this.shoe, "删除");
    }

    @Override
    public void onCancel() {
    }
}
