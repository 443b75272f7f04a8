/*
 * Routes taps on the settings screen. Back closes it, the about and feedback rows open
 * AboutUsActivity and FeedBackActivity with the shared animation helper, and the exit button calls
 * initOfflineMap. Other ids are ignored.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.system.AboutUsActivity;
import com.melravio.babycould.system.FeedBackActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class SettingsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_base_left:
                this.activity.closeAllActivities();
                return;
            case R.id.tv_setting_about:
                ActivityUiUtils.startActivityWithAnimCtx(this.activity.activityContext, new Intent(this.activity.activityContext, AboutUsActivity.class));
                return;
            case R.id.setting_textview_feedback:
                ActivityUiUtils.startActivityWithAnimCtx(this.activity.activityContext, new Intent(this.activity.activityContext, FeedBackActivity.class));
                return;
            case R.id.more_setting_btn_exit:
                this.activity.initOfflineMap();
                return;
            default:
                return;
        }
    }
}
