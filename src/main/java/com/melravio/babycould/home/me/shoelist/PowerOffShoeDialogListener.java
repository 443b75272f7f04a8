/*
 * Dialog callback for the power-off confirmation, where cancelling does nothing.
 */
package com.melravio.babycould.home.me.shoelist;

import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.widget.dialog.DialogCallback;

class PowerOffShoeDialogListener implements DialogCallback {
    final ShoeListAdapter adapter;
    final ShoeInfo shoe;

    PowerOffShoeDialogListener(ShoeListAdapter adapter, ShoeInfo shoe) {
        this.adapter = adapter;
        this.shoe = shoe;
    }

    @Override
    public void onConfirm() {
        // Status is read again at confirm time, so only a shoe whose status is "1" or "5" (the
        // values the list treats as connected) gets the /shoe/off command.
        if (this.shoe.getStatus().equals("1") || this.shoe.getStatus().equals("5")) {
            this.adapter.sendCommand(this.shoe, "关机");
        }
    }

    @Override
    public void onCancel() {
    }
}
