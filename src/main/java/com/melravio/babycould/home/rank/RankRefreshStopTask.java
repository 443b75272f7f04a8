/*
 * Runnable that stops the fragment's loading animation and shows the no-network view, with the
 * same body as RankLoadStopTask.
 */
package com.melravio.babycould.home.rank;

class RankRefreshStopTask implements Runnable {
    final AllRankFragment fragment;

    RankRefreshStopTask(AllRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadingAnim.stop();
        this.fragment.showNoNetView();
    }
}
