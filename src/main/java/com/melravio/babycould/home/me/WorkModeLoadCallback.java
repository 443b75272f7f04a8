/*
 * Applies the shoe's current work mode from the server. The mode becomes both the string
 * selectedMode and the integer workMode, and workMode drives highlightMode. A failed reply, or an
 * exception while applying the mode, shows the server message.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.ShoeModeCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.ShoesWorkModel;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

class WorkModeLoadCallback implements ShoeModeCallback {
    final ShoesWorkModeActivity activity;

    WorkModeLoadCallback(ShoesWorkModeActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onResult(ResponseBean result) {
        TitledLoadingDialog.hide();
        if (result.flag == 1) {
            try {
                ShoesWorkModel beans = (ShoesWorkModel) result;
                BabyApplication.getInstance().setForeground(true);
                this.activity.selectedMode = String.valueOf(beans.getMode());
                // Example: getMode() returning 3 gives selectedMode "3" and workMode 3. A
                // non-numeric value makes Integer.valueOf throw, and the code then reaches the
                // toast.
                this.activity.workMode = Integer.valueOf(this.activity.selectedMode);
                this.activity.highlightMode(this.activity.workMode);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActivityUiUtils.showToast(this.activity.activityContext, result.msg);
    }
}
