/*
 * On confirm, asks BabyListAdapter to delete the baby at the listener's stored position with type
 * 1; cancel does nothing.
 */
package com.melravio.babycould.home.me.shoelist;

import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.dialog.DialogCallback;

import java.util.List;

class DeleteDialogCallback implements DialogCallback {
    final DeleteBabyClickListener clickListener;

    DeleteDialogCallback(DeleteBabyClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onConfirm() {
        DeleteBabyClickListener deleteBabyClickListener = this.clickListener;
        BabyListAdapter babyListAdapter = deleteBabyClickListener.adapter;
        // The baby is read from the adapter's list at confirm time, not taken from the listener,
        // so it is whatever item holds that position then.
        List<Object> babies = deleteBabyClickListener.adapter.items;
        int position = this.clickListener.position;
        int type = 1;
        babyListAdapter.sendBabyOperation((BabyBean) babies.get(position), this.clickListener.position, type);
    }

    @Override
    public void onCancel() {
    }
}
