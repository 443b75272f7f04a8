package com.melravio.babycould.home;

import com.melravio.babycould.utils.TimeoutListener;

/**
 * Timeout handler: sends a fresh locate request, then
 * restarts the timer for the next cycle.
 */
class LocateRefreshCallback implements TimeoutListener {
    private final LocateFragment fragment;

    LocateRefreshCallback(LocateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests only while currentBaby is set, but always restarts timeoutTimer so polling keeps
     * going.
     */
    @Override
    public void onTimeout() {
        // Request the baby's location again
        if (fragment.currentBaby != null) {
            fragment.requestLocus("3");
        }
        fragment.timeoutTimer.start();
    }
}
