package com.melravio.babycould.home.task;

import android.widget.AbsListView;

/**
 * Loads more when the list comes to rest with its last item visible. onScroll does nothing.
 */
class TaskingScrollListener implements AbsListView.OnScrollListener {
    final TaskingFragment fragment;

    TaskingScrollListener(TaskingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Checked only when scrolling stops, so loadMore runs once per stop and not on every
            // scroll frame.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // list scrolled to its last item
                if (fragment.swipeListView.getLastVisiblePosition() == fragment.swipeListView.getCount() - 1
                        && fragment.swipeListView.getHeight() == fragment.swipeListView.getMeasuredHeight()) {
                    fragment.pullRefreshView.loadMore();
                }
                break;
            default:
                break;
        }
    }
}
