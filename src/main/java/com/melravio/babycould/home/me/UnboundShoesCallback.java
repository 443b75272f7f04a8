/*
 * Fills BindShoesActivity's list with shoes that are free to bind. A successful reply is cast to
 * ShoeInfo and its shoelist is filtered. A failed reply shows the server message and the network
 * error view. setListVisible(true) is called whenever nothing can be listed, and
 * setListVisible(false) just before the adapter is refilled.
 */
package com.melravio.babycould.home.me;

import android.text.TextUtils;

import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the shoes not yet bound to a baby to the adapter, or shows the empty view.
 */
class UnboundShoesCallback implements com.melravio.babycould.api.ShoeListCallback {
    final BindShoesActivity activity;

    UnboundShoesCallback(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResult(ResponseBean result) {
        TitledLoadingDialog.hide();
        if (result.flag == 1) {
            try {
                ShoeInfo shoeActive = (ShoeInfo) result;
                if (shoeActive.shoelist == null) {
                    this.activity.setListVisible(true);
                } else if (shoeActive.shoelist.isEmpty()) {
                    this.activity.setListVisible(true);
                } else {
                    List<ShoeInfo> avilableList = new ArrayList<>();
                    for (ShoeInfo shoeBean : shoeActive.shoelist) {
                        // A shoe is free when its baby id is empty or "0". For example, baby ids
                        // null, "0" and "7" keep the first two shoes.
                        if (TextUtils.isEmpty(shoeBean.getBaby_id()) || "0".equals(shoeBean.getBaby_id())) {
                            avilableList.add(shoeBean);
                        }
                    }
                    if (avilableList.isEmpty()) {
                        this.activity.setListVisible(true);
                    } else {
                        this.activity.setListVisible(false);
                        // The items are cleared first so the adapter holds only the shoes from
                        // this reply.
                        this.activity.bindShoeAdapter.clearItems();
                        this.activity.bindShoeAdapter.appendItems(avilableList, true);
                    }
                    // This return skips the fallback below.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for a null or empty shoelist and after any exception in the try block.
            this.activity.setListVisible(true);
        } else {
            ActivityUiUtils.showToast(this.activity.activityContext, result.msg);
            this.activity.showNetError();
        }
    }
}
