/*
 * Applies baby-related broadcast events to HomeTabActivity. Adding, deleting or updating the list
 * refreshes homeFragment if it exists. A switch refreshes everything and then selects a bottom tab
 * from the extras. Message events re-run push setup or update the security fragment's message dot,
 * and a home key press writes a preference.
 */
package com.melravio.babycould.home;

import android.os.Bundle;

import com.melravio.babycould.base.broadcasts.BabyMessageAdapter;
import com.melravio.babycould.utils.PreferenceStore;

/**
 * Broadcast receiver for baby-related events in {@link HomeTabActivity}.
 * Handles baby list changes and bottom tab switching.
 */
class HomeTabBroadcastReceiver extends BabyMessageAdapter {
    private final HomeTabActivity activity;

    HomeTabBroadcastReceiver(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBabyAdded(Bundle extras) {
        if (activity.homeFragment != null) {
            activity.homeFragment.refreshData();
        }
    }

    @Override
    public void onBabyDeleted(Bundle extras) {
        if (activity.homeFragment != null) {
            activity.homeFragment.refreshData();
        }
    }

    /**
     * Refreshes all data, then switches to the bottom tab named in the extras.
     */
    @Override
    public void onBabySwitched(Bundle extras) {
        onAllDataUpdated(extras);
        // The first matching key wins, checked in this order. FenceAdd selects tab 1 like
        // LocationChoose, and extras without any of the four keys leave the selected tab
        // unchanged.
        if (extras.containsKey("LocationChoose")) {
            activity.selectTab(1);
        } else if (extras.containsKey("HealthChoose")) {
            activity.selectTab(2);
        } else if (extras.containsKey("RankChoose")) {
            activity.selectTab(3);
        } else if (extras.containsKey("FenceAdd")) {
            activity.selectTab(1);
        }
    }

    @Override
    public void onMsg(Bundle extras) {
        activity.initJPush();
    }

    @Override
    public void onMsgMessage(Bundle extras) {
        // Skipped when securityFragment has not been created, and nothing is kept to update the
        // dot later.
        if (activity.securityFragment != null) {
            activity.securityFragment.updateMessageDot();
        }
    }

    @Override
    public void onComments(Bundle extras) {
        activity.initJPush();
    }

    @Override
    public void onHomeKey(Bundle extras) {
        PreferenceStore.putStringPref(activity.activityContext,
                "0", "1");
    }

    @Override
    public void onAllDataUpdated(Bundle extras) {
        if (activity.homeFragment != null) {
            activity.homeFragment.refreshData();
        }
        // These static flags on RankFragment and HealthFragment are set whether or not those
        // fragments exist. onBabySwitched calls this method before choosing a tab.
        RankFragment.setTodayNeedsRefresh(true);
        RankFragment.setAllNeedsRefresh(true);
        HealthFragment.setLoadingFlag(true);
    }

    @Override
    public void onBabyListUpdated(Bundle extras) {
        if (activity.homeFragment != null) {
            activity.homeFragment.refreshData();
        }
    }
}
