package com.melravio.babycould.home;

/**
 * A job to switch to a given bottom tab index
 */
class HomeTabSwitchTask implements Runnable {
    private final HomeActivity activity;
    private final int tabIndex;

    /**
     * Create a job to switch the bottom tab
     */
    HomeTabSwitchTask(HomeActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = index;
    }

    /**
     * Uses the index fixed at construction, passed to switchTab unchanged.
     */
    public void run() {
        activity.switchTab(tabIndex);
    }
}
