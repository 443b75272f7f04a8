/*
 * Maps clicks on HomeTabActivity's bottom bar to tabs 1 to 5 through selectTab. Every tab except
 * mine first requires LoginManager.checkBabyExists to pass.
 */
package com.melravio.babycould.home;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.LoginManager;

/** Click listener for the bottom navigation tabs in HomeTabActivity */
class HomeTabNavClickListener implements View.OnClickListener {
    private final HomeTabActivity activity;

    HomeTabNavClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_security:
                // A failed check returns at once, leaving the current tab selected.
                if (!LoginManager.checkBabyExists(activity.activityContext)) return;
                activity.selectTab(1);
                break;

            case R.id.rel_health:
                if (!LoginManager.checkBabyExists(activity.activityContext)) return;
                activity.selectTab(2);
                break;

            case R.id.rel_rank:
                if (!LoginManager.checkBabyExists(activity.activityContext)) return;
                activity.selectTab(3);
                break;

            // Unlike HomeNavClickListener, the task tab here is also gated by the baby check.
            case R.id.rel_task: {
                if (!LoginManager.checkBabyExists(activity.activityContext)) return;
                activity.selectTab(4);
                break;
            }

            case R.id.rel_mine:
                activity.selectTab(5);
                break;
        }
    }
}
