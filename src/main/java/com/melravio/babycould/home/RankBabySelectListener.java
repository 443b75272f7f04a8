package com.melravio.babycould.home;

import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.widget.popup.BabySelectedListener;

class RankBabySelectListener implements BabySelectedListener {
    final RankFragment fragment;

    RankBabySelectListener(RankFragment f) {
        fragment = f;
    }

    @Override
    public void onBabySelected(BabyBean baby, int position) {
        HomeActivity.markAllRefresh();
        // The other tab reloads for the new baby when it is shown.
        RankFragment.setTodayNeedsRefresh(true);
        RankFragment.setAllNeedsRefresh(true);
        fragment.selectTab(fragment.currentTab);
    }
}
