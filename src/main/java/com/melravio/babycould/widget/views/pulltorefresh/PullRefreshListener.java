/*
 * Receives the refresh container itself for a pull-down refresh or a load-more request.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.view.View;

/**
 * 下拉刷新与上拉（或滚动到底）加载更多的回调。
 */
public interface PullRefreshListener<V extends View> {

    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
