package com.melravio.babycould.home.rank;

import android.widget.ListView;

import com.melravio.babycould.widget.views.pulltorefresh.PullRefreshListener;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshBase;

/**
 * Pulling down sends rank request 2 and pulling up sends request 1. Each direction sends at most
 * once until its flag is set back to true.
 */
class RankRefreshListener2 implements PullRefreshListener<ListView> {
    final TodayRankFragment fragment;

    RankRefreshListener2(TodayRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.setLastUpdatedLabel(refreshView.getLastUpdatedLabel());
        if (!fragment.rankList.isEmpty()) {
            // When the first loaded entry already has rank "4", no request is sent and the pull is
            // ended instead.
            if(!fragment.rankList.get(0).getRank().equals("4")) {
                if (fragment.canLoadAbove) {
                    fragment.rankAdapter.setShowAll(true);
                    fragment.sendRankRequest(2);
                    // Cleared after sending, so repeated pulls cannot send duplicate requests.
                    fragment.canLoadAbove = false;
                }
            }else{
                fragment.refreshListView.d();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.rankList.isEmpty()) {
            if (fragment.canLoadBelow) {
                fragment.sendRankRequest(1);
                fragment.rankAdapter.setShowAll(true);
                fragment.canLoadBelow = false;
            }
        }
    }
}
