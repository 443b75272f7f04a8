/*
 * Handles pull gestures on the rank list, and acts only when rankList is non-empty. A pull-down
 * calls requestRankList(2) and a pull-up calls requestRankList(1), each after re-enabling all rows
 * in the adapter. isRefreshing and isLoadingMore work as one-shot gates: each is cleared right
 * after its request, so repeated pulls send nothing while the flag stays false.
 */
package com.melravio.babycould.home.rank;

import android.widget.ListView;

import com.melravio.babycould.widget.views.pulltorefresh.PullRefreshListener;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshBase;

class RankRefreshListener2 implements PullRefreshListener<ListView> {
    final AllRankFragment fragment;

    RankRefreshListener2(AllRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.setLastUpdatedLabel(refreshView.getLastUpdatedLabel());
        if (!fragment.rankList.isEmpty()) {
            // When the first entry has rank "4", no request is made and the pull is ended at once.
            if(!fragment.rankList.get(0).getRank().equals("4")) {
                if (fragment.isRefreshing) {
                    fragment.rankAdapter.setShowAll(true);
                    fragment.requestRankList(2);
                    fragment.isRefreshing = false;
                }
            }else{
                fragment.pullListView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.rankList.isEmpty()) {
            if (fragment.isLoadingMore) {
                fragment.requestRankList(1);
                fragment.rankAdapter.setShowAll(true);
                fragment.isLoadingMore = false;
            }
        }
    }
}
