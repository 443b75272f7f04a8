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
        fragment.selectTab(fragment.currentTab);
    }
}
