/*
 * Runs when the user picks another baby on the health fragment. It flags every home tab for
 * refresh, resets the date header to today and reloads the fragment's data.
 */
package com.melravio.babycould.home;

import android.view.View;

import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.popup.BabySelectedListener;

/** Handles baby selection changes on the health fragment */
class BabySwitchListener implements BabySelectedListener {
    private final HealthFragment fragment;

    BabySwitchListener(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBabySelected(BabyBean baby, int position) {
        // Mark all tabs for refresh
        HomeActivity.markAllRefresh();
        // Shows the today label and hides the return-to-today link. It then runs refreshData,
        // checkCacheDate, loadData and checkNewUser on the fragment, in that order.
        fragment.todayText.setVisibility(View.VISIBLE);
        fragment.returnTodayText.setVisibility(View.GONE);
        fragment.refreshData();
        fragment.checkCacheDate();
        fragment.loadData();
        fragment.checkNewUser();
    }
}
