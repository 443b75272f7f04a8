/*
 * Told by PullToRefreshView when a header refresh starts.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

/**
 * PullToRefreshView 下拉刷新回调。
 */
public interface OnHeaderRefreshListener {

    void onHeaderRefresh(PullToRefreshView view);
}
