/*
 * Callbacks that receive the layout itself, one for refresh and one for load more.
 */
package com.melravio.babycould.widget.views;

public interface PullRefreshListener {
  void onRefresh(PullToRefreshLayout ptrl);

  void onLoadMore(PullToRefreshLayout ptrl);
}
