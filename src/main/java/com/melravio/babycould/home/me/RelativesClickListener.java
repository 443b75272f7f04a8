/*
 * Routes taps on the relatives screen. The add button and the right title button both open
 * AddRelativeActivity with the baby in the "baby" extra. Back closes the screen, the no-data
 * button retries loading, and a tap on the content area closes any row that is swiped open.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;

class RelativesClickListener implements View.OnClickListener {
    final RelativesActivity activity;

    RelativesClickListener(RelativesActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_gotoadd_rel:
            case R.id.rel_base_right:
                intent = new Intent(this.activity.activityContext, AddRelativeActivity.class);
                intent.putExtra("baby", this.activity.baby);
                ActivityUiUtils.startActivityWithAnimCtx(this.activity.activityContext, intent);
                return;
            case R.id.rel_base_left:
                this.activity.closeAllActivities();
                return;
            case R.id.btn_locate_nodata:
                // The retry uses the same baby id as the first load.
                this.activity.loadRelatives(this.activity.baby.getBaby_id());
                return;
            case R.id.lin_fence_datacontent:
                this.activity.relativesListView.closeCurrentItem();
                return;
            default:
                return;
        }
    }
}
