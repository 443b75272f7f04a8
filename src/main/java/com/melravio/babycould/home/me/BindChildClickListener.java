/*
 * Routes clicks on BindChildActivity's views by view id. The left title button asks whether to
 * save, the right one saves the binding, the refresh button reloads bound shoes, and the add
 * button opens AddBabyActivity.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.common.AddBabyActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;

 class BindChildClickListener implements View.OnClickListener {
    final BindChildActivity activity;

    BindChildClickListener(BindChildActivity bindchildactivity) {
        activity = bindchildactivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_base_left:
                activity.showSaveDialog();
                break;
            case R.id.rel_base_right:
                activity.saveBind();
                break;
            case R.id.flash_data_button:
                activity.loadBoundShoes();
                break;
            case R.id.noshoe_gotoaddshoe:
                // Stored add-baby details are cleared before AddBabyActivity is opened with the
                // bind_shoe_into_capture action.
                PreferenceStore.clearAddBabyInfo(activity);
                Intent intent = new Intent(activity, AddBabyActivity.class);
                intent.setAction("bind_shoe_into_capture");
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent);
                break;
            default:
                break;
        }
    }
}
