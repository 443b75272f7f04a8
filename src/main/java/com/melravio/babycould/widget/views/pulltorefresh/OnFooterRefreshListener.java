/*
 * Told by PullToRefreshView whenever loadMore is called.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

/**
 * PullToRefreshView 加载更多回调。
 */
public interface OnFooterRefreshListener {

    void onFooterRefresh(PullToRefreshView view);
}
