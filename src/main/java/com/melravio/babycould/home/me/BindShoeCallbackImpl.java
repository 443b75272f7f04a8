/*
 * Finishes a shoe-binding request for BindChildActivity by hiding the loading dialog and branching
 * on the response flag. On 1 it shows a success toast, enables push and the foreground flag,
 * returns result code 518 and closes the activities. Otherwise it shows the server's msg text and
 * leaves the screen open.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.ShoeBindCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class BindShoeCallbackImpl implements ShoeBindCallback {
    final BindChildActivity activity;

    BindShoeCallbackImpl(BindChildActivity bindchildactivity) {
        activity = bindchildactivity;
    }

    @Override
    public void onResult(ResponseBean responsebean) {
        LoadingDialog.hide();
        if (responsebean.flag == 1) {
            ActivityUiUtils.showToast(activity.activityContext, "绑定成功");
            BabyBean baby = (BabyBean) activity.shoeList.get(activity.selectedPosition);
            BabyApplication.getInstance().setPushEnabled(true);
            BabyApplication.getInstance().setForeground(true);
            activity.setResult(518);
            activity.closeAllActivities();
        } else {
            ActivityUiUtils.showToast(activity.activityContext, responsebean.msg);
        }
    }
}
