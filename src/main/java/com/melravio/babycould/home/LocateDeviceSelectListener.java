/*
 * Switches the locate page to the watch picked in the selector. It clears the info popup, moves
 * that baby to the top of the list, refreshes the track and message dots and reloads the track
 * data. It then marks every home page for refresh and hides the info card.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.widget.views.ItemSelectedListener;

/**
 * 切换不同手表位置数据
 * */
class LocateDeviceSelectListener implements ItemSelectedListener {
    final LocateFragment fragment;
    LocateDeviceSelectListener(LocateFragment l) {
        fragment = l;
    }

    @Override
    public void onItemSelected(int index) {
        // The old info is cleared before the list is reordered, so the popup never shows data for
        // the previous baby.
        fragment.infoPopup.setInfo(null);
        BabyStore.moveBabyToTop(fragment.context, index, fragment.babyList);
        fragment.updateTrackPushPoint();
        fragment.updateMessagePushPoint();
        fragment.loadLocusData();// 轨迹请求
        HomeActivity.markAllRefresh();
        fragment.hideInfo();
    }
}
