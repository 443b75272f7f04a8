/*
 * Turns the baby list response into the contents of BindChildActivity's list. After hiding the
 * loading dialog and checking for flag 1, it rebuilds the activity's shoeList from the babies
 * whose relation passes the filter. It then either switches to the empty state or installs a fresh
 * BindChildAdapter holding those entries. A null babylist leaves the screen unchanged, and any
 * exception, such as a response that is not a BabyBean, falls back to showEmpty.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.BabyListListener;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;
import java.util.Iterator;

 class BabyListLoadCallback implements BabyListListener {
    final BindChildActivity activity;

    BabyListLoadCallback(BindChildActivity bindchildactivity) {
        activity = bindchildactivity;
    }

    @Override
    public void onResponse(ResponseBean responsebean) {
        TitledLoadingDialog.hide();
        if (responsebean.flag != 1) {
            return;
        }
        BabyBean bean;
        try {
            bean = (BabyBean) responsebean;
            if (bean.babylist != null) {
                if (!bean.babylist.isEmpty()) {
                    // An existing list is cleared and reused, so entries from an earlier response
                    // never carry over.
                    if (activity.shoeList == null) {
                        activity.shoeList = new ArrayList<Object>();
                    } else {
                        activity.shoeList.clear();
                    }
                    Iterator<BabyBean> iterator = bean.babylist.iterator();
                    while (iterator.hasNext()) {
                        BabyBean babybean = (BabyBean) iterator.next();
                        // 只保留关系为 1 或 5 的宝宝
                        if ("1".equals(babybean.getRelation())|| "5".equals(babybean.getRelation())) {
                            activity.shoeList.add(babybean);
                        }
                    }
                    if(activity.shoeList.isEmpty()) {
                        activity.setListVisible(true);
                    }else {
                        activity.setListVisible(false);
                        // A new adapter is built on every non-empty response rather than updating
                        // the old one, and it gets the filtered list, not the full babylist.
                        activity.bindShoeAdapter = new com.melravio.babycould.home.me.shoelist.BindChildAdapter(activity.activityContext, new SpeedScrollListener(), null);
                        activity.bindShoeAdapter.appendItems(activity.shoeList, true);
                        activity.shoeListView.setAdapter(activity.bindShoeAdapter);
                    }

                } else {
                    activity.setListVisible(true);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.showEmpty();
        }
    }
}
