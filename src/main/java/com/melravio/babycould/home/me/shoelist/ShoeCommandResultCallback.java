/*
 * Handles the server reply to a command sent by ShoeListAdapter.sendCommand, first hiding the
 * loading dialog that call showed. On a flag of 1 it toasts the action label with a success suffix
 * and sets result code 518 on BabyShoesManagerActivity. It also reloads the shoes when the
 * adapter's page source is "shoelist". Any other flag toasts the server message.
 */
package com.melravio.babycould.home.me.shoelist;

import com.melravio.babycould.api.ShoeDetailCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.me.BabyShoesManagerActivity;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class ShoeCommandResultCallback implements ShoeDetailCallback {
    final ShoeListAdapter adapter;
    final String action;

    ShoeCommandResultCallback(ShoeListAdapter adapter, String action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onResult(ResponseBean info) {
        LoadingDialog.hide();
        if (info.flag == 1) {
            ActivityUiUtils.showToast(this.adapter.context, String.valueOf(this.action) + "成功");
            ((BabyShoesManagerActivity) this.adapter.context).setResult(518);
            // Only the delete and unbind actions turn the application's foreground and push flags
            // back on.
            if (this.action.equals("删除") || this.action.equals("解绑")) {
                BabyApplication.getInstance().setForeground(true);
                BabyApplication.getInstance().setPushEnabled(true);
            }
            if (this.adapter.pageSource.equals("shoelist")) {
                ((BabyShoesManagerActivity) this.adapter.context).loadShoes(true);
            } else if (this.adapter.pageSource.equals("shoemanage")) {

            }
        } else {
            ActivityUiUtils.showToast(this.adapter.context, info.msg);
        }
    }
}
