/*
 * Watches scrolling of the rank list and switches the fragment's gray overlay, scroll flags and
 * pull-to-refresh according to rank values. While the first visible row ranks below 5, the overlay
 * hides and canRefreshDown is set. At rank 5 or more, the overlay shows, canLoadMore is set, and a
 * pending canRefreshDown causes one scroll back to the origin. Pull refresh is turned off on each
 * scroll while the first list entry's rank is "4".
 */
package com.melravio.babycould.home.rank;

import android.view.View;
import android.widget.AbsListView;

class RankListScrollListener implements AbsListView.OnScrollListener {
    final AllRankFragment fragment;

    RankListScrollListener(AllRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips negative positions and positions past the end of rankList, so get cannot throw on
        // them.
        if (firstVisibleItem < this.fragment.rankList.size() && firstVisibleItem >= 0) {
            // Integer.valueOf throws NumberFormatException if getRank is not a numeric string.
            if (Integer.valueOf(this.fragment.rankList.get(firstVisibleItem).getRank()).intValue() < 5) {
                this.fragment.grayLayout.setVisibility(View.GONE);
                // Runs only once per entry into the top region, because canLoadMore is
                // cleared right after.
                if (this.fragment.canLoadMore) {
                    this.fragment.rankAdapter.notifyDataSetChanged();
                    this.fragment.listView.setSelection(0);
                }

                this.fragment.canLoadMore = false;
                this.fragment.canRefreshDown = true;
            } else {
                this.fragment.grayLayout.setVisibility(View.VISIBLE);
                this.fragment.canLoadMore = true;
                if (this.fragment.canRefreshDown) {
                    this.fragment.listView.scrollTo(0, 0);
                    this.fragment.canRefreshDown = false;
                }
            }
        }
        // Runs on every scroll callback, apart from the visible-row check above.
        if(this.fragment.rankList != null&&this.fragment.rankList.size()>0){
            if(this.fragment.rankList.get(0).getRank().equals("4")){
                this.fragment.pullListView.setPullRefreshEnabled(false);
            }else{
                this.fragment.pullListView.setPullRefreshEnabled(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
