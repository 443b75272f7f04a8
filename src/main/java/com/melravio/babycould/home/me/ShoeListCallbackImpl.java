/*
 * Applies a shoe list response to BabyShoesManagerActivity. When the list is present it fills the
 * shoe adapter and, if the list is non-empty, records when it arrived. Otherwise it switches the
 * screen to its not-bound state or its network-error state, or closes it. When isSilent is true
 * the loading dialog is not hidden.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.ShoeListCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

 class ShoeListCallbackImpl implements ShoeListCallback {
    final BabyShoesManagerActivity activity;
    final boolean isSilent;

    ShoeListCallbackImpl(BabyShoesManagerActivity babyshoesmanageractivity, boolean flag) {
        activity = babyshoesmanageractivity;
        isSilent = flag;
    }

    @Override
    public void onResult(ResponseBean responsebean) {
        if (!isSilent)
            TitledLoadingDialog.hide();
        if (responsebean.flag == 1) {
            ShoeInfo shoeinfo;
            try {
                shoeinfo = (ShoeInfo) responsebean;
                if (shoeinfo.shoelist != null) {
                    activity.showNotBind(false);
                    activity.shoeAdapter.setPageSource("shoelist");
                    // The adapter's free mode follows the current baby's relation and defaults to
                    // 1 when no baby is set.
                    if (activity.baby != null)
                        activity.shoeAdapter.setFreeMode(activity.baby.getRelation());
                    else
                        activity.shoeAdapter.setFreeMode("1");
                    activity.shoeAdapter.clear();
                    activity.shoeAdapter.appendItems(shoeinfo.shoelist, true);
                    if (shoeinfo.shoelist.size() > 0) {
                        BabyApplication.sharedData.put("shoelist_updatetime", Long.valueOf(System.currentTimeMillis()));
                        return;
                    } else {
                        // An empty list with a baby set closes the screen; with no baby it shows
                        // the not-bound view instead.
                        if (activity.baby != null) {
                            activity.closeAllActivities();
                            return;
                        } else {
                            activity.showNotBind(true);
                            return;
                        }
                    }
                } else {
                    activity.showNotBind(true);
                    return;
                }
            } catch (Exception exception) {
                activity.showNotBind(true);
                return;
            }
        } else {
            activity.showNetError();
            return;
        }
    }
}
