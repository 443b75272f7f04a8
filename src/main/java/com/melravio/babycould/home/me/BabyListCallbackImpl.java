/*
 * Receives the baby list response for BabyShoesManagerActivity, always closing the loading dialog
 * first and acting only when the flag is 1. A non-empty list refreshes BabyStore. A missing or
 * empty list marks the account as having no baby, both in BabyStore and under the IsNullBaby
 * shared key.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.BabyListListener;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

 class BabyListCallbackImpl implements BabyListListener {
    final BabyShoesManagerActivity activity;

    BabyListCallbackImpl(BabyShoesManagerActivity BabyShoesManagerActivity) {
        activity = BabyShoesManagerActivity;
    }

    @Override
    public void onResponse(ResponseBean responsebean) {
        TitledLoadingDialog.hide();
        if (responsebean.flag != 1)
            return;
        BabyBean babybean;
        try {
            babybean = (BabyBean) responsebean;
            if (babybean.babylist != null && babybean.babylist.size() > 0) {
                BabyStore.refreshBabyList(babybean.babylist);
                return;
            } else {
                BabyStore.setNullBaby(true);
                BabyApplication.sharedData.put("IsNullBaby", Boolean.valueOf(true));
                return;
            }
        } catch (Exception exception) {
            // A response that is not a BabyBean ends here with only a printed stack trace.
            exception.printStackTrace();
            return;
        }
    }
}
