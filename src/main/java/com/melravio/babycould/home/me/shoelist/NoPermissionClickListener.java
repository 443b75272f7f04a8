/*
 * Shows a no-permission toast when the photo in a baby row is tapped and that baby's relation is
 * null, as BabyListAdapter sets up.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;

import com.melravio.babycould.utils.ActivityUiUtils;

class NoPermissionClickListener implements View.OnClickListener {
    final BabyListAdapter adapter;

    NoPermissionClickListener(BabyListAdapter babyListAdapter) {
        this.adapter = babyListAdapter;
    }

    @Override
    public void onClick(View v) {
        ActivityUiUtils.showToast(this.adapter.context2, "您没有操作该宝贝的权限");
    }
}
