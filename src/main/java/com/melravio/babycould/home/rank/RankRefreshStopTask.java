package com.melravio.babycould.home.rank;

/**
 * Ends loading by stopping the animation and switching to the no-network view.
 */
class RankRefreshStopTask implements Runnable {
    final TodayRankFragment fragment;

    RankRefreshStopTask(TodayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadingAnim.stop();
        this.fragment.showNoNetView();
    }
}
