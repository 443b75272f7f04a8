/*
 * Base for screens that fill a list through a PullToRefreshLayout. The layout calls onRefresh or
 * onLoadMore, which record the kind of load in loadState and ask the subclass to fetch. The
 * subclass hands results to onDataReceived, which closes the matching indicator and, for a refresh
 * only, calls onDataUpdated. resumeState redraws the indicator that matches loadState.
 */
package com.melravio.babycould.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.android.volley.RequestQueue;
import com.melravio.babycould.widget.views.PullRefreshListener;
import com.melravio.babycould.widget.views.PullToRefreshLayout;

import java.util.List;

public abstract class BasePullRefreshHelper implements PullRefreshListener {
    public Context context;

    protected View view;

    protected Handler handler;

    protected PullToRefreshLayout pullRefreshLayout;

    // -1: nothing loaded yet, 1: refreshing, 2: loading more
    protected int loadState = -1;

    protected RequestQueue requestQueue;

    public BasePullRefreshHelper(Context context, View view, Handler handler) {
        this.context = context;
        this.view = view;
        this.handler = handler;
        // initViews and initListeners run from the constructor, before the subclass's field
        // initializers have run, so they can rely only on the three values set above.
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The layout is captured from the first callback, so the indicator methods below leave it
        // untouched until a refresh or load-more has happened.
        if (this.pullRefreshLayout == null) {
            this.pullRefreshLayout = pullToRefreshLayout;
        }
        loadState = 1;
        refreshData();
    }

    protected abstract void onRefreshStarted();

    public abstract void refreshData();

    /**
     * dataList is not read here. loadState is not reset, so it keeps 1 or 2 after the data
     * arrives; with -1, nothing is closed.
     */
    protected void onDataReceived(List<Object> dataList) {
        if (loadState == 2) {
            finishLoadMore();
        } else if (loadState == 1) {
            finishRefresh();
            onDataUpdated();
        }
    }

    protected abstract void onDataUpdated();

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (this.pullRefreshLayout == null) {
            this.pullRefreshLayout = pullToRefreshLayout;
        }
        loadState = 2;
        loadMoreData();
    }

    protected abstract void onLoadMoreStarted();

    protected abstract void loadMoreData();

    /**
     * Shows the loading state again that matches the current load state.
     */
    public void resumeState() {
        // With loadState -1, the layout is not touched and only onRefreshStarted runs.
        if (loadState == 2) {
            showLoadingMore();
        } else if (loadState == 1) {
            showRefreshing();
        } else if (loadState == -1) {
            onRefreshStarted();
        }
    }

    protected void showRefreshing() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.finishRefresh(1);
        }
        onRefreshStarted();
    }

    protected void finishRefresh() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.finishRefresh(0);
        }
    }

    protected void showLoadingMore() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.finishLoad(1);
        }
        onLoadMoreStarted();
    }

    protected void finishLoadMore() {
        if (pullRefreshLayout != null) {
            pullRefreshLayout.finishLoad(0);
        }
    }

}
