/*
 * Routes taps on BindShoesActivity. Back asks to confirm the exit, the right title button submits
 * the bind, the add button opens the scanner, and the refresh button reloads the shoe list. Any
 * other id does nothing.
 */
package com.melravio.babycould.home.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.common.CaptureActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class BindShoesClickListener implements View.OnClickListener {
    final BindShoesActivity activity;

    BindShoesClickListener(BindShoesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_base_left:
                this.activity.confirmExit();
                return;
            case R.id.rel_base_right:
                this.activity.submitBind();
                return;
            case R.id.add_shoes_btn:
                Intent intent = new Intent(this.activity.activityContext, CaptureActivity.class);
                intent.setAction("shoe_list_into_capture");
                // startActivityForResult needs an Activity, so activityContext must be one here.
                // Request code 516 identifies the scanner's result when it comes back.
                ActivityUiUtils.startActivityForResultWithAnim((Activity) this.activity.activityContext, intent, 516);
                return;
            case R.id.flash_data_button:
                this.activity.loadShoes();
                return;
            default:
                return;
        }
    }
}
