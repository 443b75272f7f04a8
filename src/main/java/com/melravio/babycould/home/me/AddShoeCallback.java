/*
 * Handles the server reply after a scanned shoe is added in BindShoesActivity. A successful reply
 * is cast to AddChoesMsgBean, and its target value picks one of three paths: the exceed dialog,
 * the renew dialog for the returned shoe id, or an immediate bind of that shoe. Any other reply,
 * or a failed cast, ends in a toast of the server message.
 */
package com.melravio.babycould.home.me;

import android.text.TextUtils;

import com.melravio.babycould.api.ShoeAddCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.AddChoesMsgBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class AddShoeCallback implements ShoeAddCallback {
    final BindShoesActivity activity;

    AddShoeCallback(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResult(ResponseBean result) {
        LoadingDialog.hide();
        // Only flag 1 counts as success. Every other flag goes straight to the toast at the end.
        if (result.flag == 1) {
            try {
                AddChoesMsgBean addShoeBean = (AddChoesMsgBean) result;
                // Targets "3" and "1" each stop at a dialog and do not bind here.
                if (TextUtils.equals(addShoeBean.getTarget(), "3")) {
                    BabyApplication.getInstance().setForeground(true);
                    this.activity.showExceedDialog();
                    return;
                } else if (TextUtils.equals(addShoeBean.getTarget(), "1")) {
                    BabyApplication.getInstance().setForeground(true);
                    this.activity.showRenewDialog(addShoeBean.getShoe_id());
                    return;
                } else {
                    ActivityUiUtils.showToast(this.activity.activityContext, "添加成功");
                    this.activity.loadShoes();
                    // scannedShoeId is set before submitBind runs. Item taps in
                    // ShoeItemClickListener set this same field.
                    this.activity.scannedShoeId = addShoeBean.getShoe_id();
                    this.activity.submitBind();
                    BabyApplication.getInstance().setForeground(true);
                    return;
                }
            } catch (Exception e) {
                // After an exception, execution falls through to the toast below.
                e.printStackTrace();
            }
        }

        // Reached on failure and after an exception.
        ActivityUiUtils.showToast(this.activity.activityContext, result.msg);
    }
}
