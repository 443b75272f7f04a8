/*
 * Back button handler for the lock settings screen: on the left header button it clears
 * LockSettingsActivity.launchAllowed and then closes all activities through the activity.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.R;

class LockSettingsBackClickListener implements View.OnClickListener {
    final LockSettingsActivity activity;
    LockSettingsBackClickListener(LockSettingsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_base_left:
                // The static flag is cleared before closing, so it is already false when the
                // screens go away; other view ids do nothing.
                LockSettingsActivity.launchAllowed=false;
                activity.closeAllActivities();
                break;
        }
    }
}
