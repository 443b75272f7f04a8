/*
 * Holds one relative's uId, the baby's id and a request path, fixed when the row's button was
 * bound. Each click passes them to RelativesAdapter.sendFamilyRequest; the clicked view is
 * ignored.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;

/**
 * 设为/取消监护号按钮: 向 path 发送该亲人和宝宝的 id
 */
class GuardianClickListener implements View.OnClickListener {
    final RelativesAdapter adapter;
    final String uId;
    final String babyId;
    final String path;

    GuardianClickListener(RelativesAdapter adapter, String uId, String babyId, String path) {
        this.adapter = adapter;
        this.uId = uId;
        this.babyId = babyId;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        this.adapter.sendFamilyRequest(uId, babyId, path);
    }
}
