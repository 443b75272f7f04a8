/*
 * Handles the reply to a relative change. Success shows a toast and reloads the relatives list for
 * the current baby, and failure shows the server message.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.BindFamilyCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class RelativeOperationCallback implements BindFamilyCallback {
    final RelativesActivity activity;

    RelativeOperationCallback(RelativesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResponse(ResponseBean result) {
        if (result.flag == 1) {
            ActivityUiUtils.showToast(this.activity.activityContext, "操作成功");
            this.activity.loadRelatives(this.activity.baby.getBaby_id());
            return;
        }
        ActivityUiUtils.showToast(this.activity.activityContext, result.msg);
    }
}
