/*
 * Receives the reply to a baby delete or unfollow request sent by BabyListAdapter. It hides the
 * loading dialog first on every path. On flag 1 it reloads the list in BabyListActivity and shows
 * a toast chosen by type; any other flag shows the server's message.
 */
package com.melravio.babycould.home.me.shoelist;

import com.melravio.babycould.api.BabyCancelListener;
import com.melravio.babycould.home.me.BabyListActivity;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class BabyOperationCallback implements BabyCancelListener {
    final BabyListAdapter adapter;
    // 1 = delete, 2 = unfollow
    final int type;

    BabyOperationCallback(BabyListAdapter babyListAdapter, int i) {
        this.adapter = babyListAdapter;
        this.type = i;
    }

    @Override
    public void onResponse(ResponseBean result) {
        LoadingDialog.hide();
        if (result.flag == 1) {
            ((BabyListActivity) this.adapter.context2).loadBabyList();
            // A type other than 1 or 2 still reloads the list but shows no toast.
            if (this.type == 1) {
                ActivityUiUtils.showToast(this.adapter.context2, "删除成功");
                return;
            } else if (this.type == 2) {
                ActivityUiUtils.showToast(this.adapter.context2, "取消成功");
                return;
            } else {
                return;
            }
        }
        ActivityUiUtils.showToast(this.adapter.context2, result.msg);
    }
}
