package com.melravio.babycould.home.me;

import android.text.TextUtils;

import com.melravio.babycould.api.ShoeAddCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.AddChoesMsgBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

/**
 * Handles the server reply to adding a shoe from BabyShoesManagerActivity.
 */
class BabyShoesAddCallback implements ShoeAddCallback {
    final BabyShoesManagerActivity activity;

    BabyShoesAddCallback(BabyShoesManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean result) {
        // Hidden first so the loading dialog closes on every reply, success or failure.
        TitledLoadingDialog.hide();
        // flag 1 is success. On success, target "3" shows the exceed dialog, "1" (service expired)
        // shows the renew dialog, and any other target reloads the list.
        if (result.flag == 1) {
            try {
                AddChoesMsgBean bean = (AddChoesMsgBean) result;
                if (TextUtils.equals(bean.getTarget(), "3")) {
                    BabyApplication.getInstance().setForeground(true);
                    this.activity.showExceedDialog();
                    return;
                } else if (TextUtils.equals(bean.getTarget(), "1")) {
                    BabyApplication.getInstance().setForeground(true);
                    this.activity.showRenewDialog(bean.getShoe_id());
                    return;
                } else {
                    ActivityUiUtils.showToast(this.activity.context, "添加成功");
                    this.activity.loadShoes(false);
                    BabyApplication.getInstance().setForeground(true);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shows the server msg on failure, or when the cast or handling throws.
        ActivityUiUtils.showToast(this.activity.context, result.msg);
    }
}
