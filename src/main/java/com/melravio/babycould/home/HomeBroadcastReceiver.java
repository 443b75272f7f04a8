/*
 * Turns baby-related broadcast events into updates of HomeActivity. Adding, deleting or updating
 * the list refreshes the locate tab if it exists. A switch refreshes everything and then picks a
 * tab from the extras. Message events re-run push setup or update the message dot, and a home key
 * press writes a preference.
 */
package com.melravio.babycould.home;

import android.os.Bundle;

import com.melravio.babycould.base.broadcasts.BabyMessageAdapter;
import com.melravio.babycould.utils.PreferenceStore;

/**
 * Broadcast receiver for baby-related events (add, delete, switch, etc.)
 */
class HomeBroadcastReceiver extends BabyMessageAdapter {
    private final HomeActivity activity;

    HomeBroadcastReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBabyAdded(Bundle extras) {
        if (activity.locateTab != null) {
            activity.locateTab.refreshData();
        }
    }

    @Override
    public void onBabyDeleted(Bundle extras) {
        if (activity.locateTab != null) {
            activity.locateTab.refreshData();
        }
    }

    /**
     * Refreshes all data, then switches to the tab named in the extras.
     */
    @Override
    public void onBabySwitched(Bundle extras) {
        onAllDataUpdated(extras);
        // Keys are tested in this order and the first match wins. For example, extras holding both
        // HealthChoose and RankChoose select tab 2. With none of the four keys present, the
        // current tab stays.
        if (extras.containsKey("LocationChoose")) {
            // Switch to the security tab
            activity.switchTab(1);
        } else if (extras.containsKey("HealthChoose")) {
            // Switch to the health tab
            activity.switchTab(2);
        } else if (extras.containsKey("RankChoose")) {
            activity.switchTab(3);
        } else if (extras.containsKey("FenceAdd")) {
            // FenceAdd leads to tab 1, the same tab as LocationChoose.
            activity.switchTab(1);
        }
    }

    @Override
    public void onMsg(Bundle extras) {
        activity.initJPush();
    }

    @Override
    public void onMsgMessage(Bundle extras) {
        if (activity.locateFragment != null) {
            activity.locateFragment.updateMessagePushPoint();
        }
    }

    @Override
    public void onComments(Bundle extras) {
        activity.initJPush();
    }

    @Override
    public void onHomeKey(Bundle extras) {
        // Writes the same fixed value under the same fixed key on every home key event.
        PreferenceStore.putStringPref(activity.activityContext,
                "0", "1");
    }

    @Override
    public void onAllDataUpdated(Bundle extras) {
        if (activity.locateTab != null) {
            activity.locateTab.refreshData();
        }
        // These are static setters, so the flags are set on the classes rather than on a fragment
        // instance. They apply whether or not those fragments exist yet, and onBabySwitched runs
        // this method before choosing a tab.
        RankFragment.setTodayNeedsRefresh(true);
        RankFragment.setAllNeedsRefresh(true);
        HealthFragment.setLoadingFlag(true);
    }

    @Override
    public void onBabyListUpdated(Bundle extras) {
        if (activity.locateTab != null) {
            activity.locateTab.refreshData();
        }
    }
}
