package com.melravio.babycould.home;

/**
 * A job to switch to a given bottom tab index
 */
class HomeTabSwitchTask2 implements Runnable {
    private final HomeTabActivity activity;
    private final int tabIndex;

    /**
     * Create a job to switch the bottom tab
     */
    HomeTabSwitchTask2(HomeTabActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = index;
    }

    @Override
    public void run() {
        // Uses the index fixed at construction, passed to selectTab unchanged.
        activity.selectTab(tabIndex);
    }
}
