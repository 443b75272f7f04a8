/*
 * Handles the bind reply. On success it shows a toast, sets result code 518 on the activity and
 * closes it. On failure it shows the server message and leaves the screen open.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.ShoeBindCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class BindResultCallback implements ShoeBindCallback {
    final BindShoesActivity activity;

    BindResultCallback(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResult(ResponseBean result) {
        LoadingDialog.hide();
        if (result.flag == 1) {
            ActivityUiUtils.showToast(this.activity.activityContext, "绑定成功");
            // The result code is set before the activity closes, so it goes back to the caller.
            this.activity.setResult(518);
            this.activity.closeAllActivities();
            return;
        }
        ActivityUiUtils.showToast(this.activity.activityContext, result.msg);
    }
}
