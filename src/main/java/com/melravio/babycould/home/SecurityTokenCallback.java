package com.melravio.babycould.home;

import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.TimeoutListener;

/**
 * Timeout handler for security fragment: requests fresh location
 * data, then restarts the refresh timer.
 */
class SecurityTokenCallback implements TimeoutListener {
    private final SecurityFragment fragment;

    SecurityTokenCallback(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests a location only while fragment.baby is set, but always restarts refreshTimer, so
     * polling continues until a baby exists.
     */
    @Override
    public void onTimeout() {
        // Request the baby's location again
        if (fragment.baby != null) {
            String token = PreferenceStore.getAppString(fragment.context, "token");
            fragment.adapter.loadLocate(token, fragment.baby.getBaby_id(), "");
        }
        fragment.timer.start();
    }
}
