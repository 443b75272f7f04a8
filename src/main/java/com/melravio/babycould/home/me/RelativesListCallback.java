/*
 * Fills the relatives list from the server reply. A null family list calls setListVisible(true),
 * while an empty one calls showEmpty(). A non-empty list replaces activity.relatives, gets a new
 * RelativesAdapter bound to the baby, and records the load time. A reply whose flag is not 1 only
 * hides the loading dialog.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.RelativesCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.me.shoelist.RelativesAdapter;
import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

class RelativesListCallback implements RelativesCallback {
    final RelativesActivity activity;

    RelativesListCallback(RelativesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResult(ResponseBean result) {
        TitledLoadingDialog.hide();
        if (result.flag == 1) {
            try {
                RelativesBean beans = (RelativesBean) result;
                if (beans.familylist == null) {
                    this.activity.setListVisible(true);
                } else if (beans.familylist.isEmpty()) {
                    this.activity.showEmpty();
                } else {
                    this.activity.setListVisible(false);
                    this.activity.relatives = beans.familylist;
                    // The adapter receives the same list that the swipe and item listeners index
                    // into.
                    this.activity.relativesAdapter = new RelativesAdapter(this.activity, this.activity.relativesListView, this.activity.relatives);
                    this.activity.relativesAdapter.setBaby(this.activity.baby);
                    this.activity.relativesListView.setAdapter(this.activity.relativesAdapter);
                    // The load time in milliseconds is stored in sharedData under the baby id
                    // followed by "rellist_updatetime". For example, baby 12 gives the key
                    // "12rellist_updatetime".
                    BabyApplication.sharedData.put(this.activity.baby.getBaby_id() + "rellist_updatetime", Long.valueOf(System.currentTimeMillis()));
                }
            } catch (Exception e) {
                // A failed cast or an adapter error shows the server message and the network error
                // view.
                e.printStackTrace();
                ActivityUiUtils.showToast(this.activity.activityContext, result.msg);
                this.activity.showNetError();
            }
        }
    }
}
