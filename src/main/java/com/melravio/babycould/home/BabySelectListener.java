/*
 * Reacts to a baby being picked from the security fragment's list. The picked baby is taken off
 * the push list and moved to the top of the list. Every home tab is then flagged for refresh and
 * the location view is refreshed.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.views.ItemSelectedListener;

/**
 * Handles the baby-selection flow for the security fragment.
 */
class BabySelectListener implements ItemSelectedListener {
    private final SecurityFragment fragment;

    BabySelectListener(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        // The baby at position is read here, before moveBabyToTop is handed the same list and
        // index.
        BabyStore.removePushBaby((BabyBean) fragment.babyList.get(position));
        BabyStore.moveBabyToTop(fragment.context, position, fragment.babyList);
        HomeActivity.markAllRefresh();
        fragment.refreshLocate();
    }
}
