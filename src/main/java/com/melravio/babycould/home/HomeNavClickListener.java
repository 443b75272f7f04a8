/*
 * Maps clicks on HomeActivity's bottom bar to tab indexes 1 to 5 through switchTab. The security,
 * health and rank tabs open only when LoginManager.checkBabyExists passes for the activity
 * context.
 */
package com.melravio.babycould.home;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.LoginManager;

/** Click listener for the bottom navigation tabs in HomeActivity */
class HomeNavClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    HomeNavClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_security:
                if (LoginManager.checkBabyExists(activity.activityContext)) {
                    activity.switchTab(1);
                }
                break;

            case R.id.rel_health:
                if (LoginManager.checkBabyExists(activity.activityContext)) {
                    activity.switchTab(2);
                }
                break;

            case R.id.rel_rank:
                if (LoginManager.checkBabyExists(activity.activityContext)) {
                    activity.switchTab(3);
                }
                break;

            // The task and mine tabs switch without the baby check. Ids other than the five listed
            // fall through and do nothing.
            case R.id.rel_task:
                activity.switchTab(4);
                break;

            case R.id.rel_mine:
                activity.switchTab(5);
                break;
        }
    }
}
