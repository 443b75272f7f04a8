/*
 * ListView-backed container where load-more comes from scrolling rather than dragging. When scroll
 * loading is enabled, a FooterLoadingLayout is added inside the ListView, and onScrollStateChanged
 * calls onPullUpRefresh once the end is visible. It listens to its own ListView's scroll events
 * and forwards them to any listener set with setOnScrollListener.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.melravio.babycould.widget.views.PullListView;

/**
 * 支持下拉刷新、滚动到底自动加载更多的 ListView。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    /**
     * Assigned inside createRefreshableView during the base constructor; the field has no
     * initialiser, so that assignment is kept.
     */
    private ListView listView;
    private LoadingLayout footerLayout;
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setPullLoadEnabled(false);
    }

    /** false once setHasMoreData(false) put the list footer into NO_MORE_DATA */
    private boolean canLoadMore() {
        return footerLayout == null || footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        // While scroll loading is on, callers get the in-list footer rather than the base footer.
        return isScrollLoadEnabled() ? footerLayout : super.getFooterLoadingLayout();
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        if (isScrollLoadEnabled() == scrollLoadEnabled) {
            return;
        }
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            // The footer is created and added to the ListView only once; turning scroll loading
            // off later just hides it.
            if (footerLayout == null) {
                footerLayout = new FooterLoadingLayout(getContext());
                // Added as a non-selectable footer view, which also counts in getFooterViewsCount
                // used by isReadyForPullEnd.
                listView.addFooterView(footerLayout, null, false);
            }
            footerLayout.show(true);
        } else if (footerLayout != null) {
            footerLayout.show(false);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts on idle or fling only when nothing is loading, NO_MORE_DATA is not set and
        // the end is visible, so repeated scroll events cannot start a second load.
        if (isScrollLoadEnabled() && canLoadMore() && !isLoadingMore()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && isReadyForPullEnd()) {
            onPullUpRefresh();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean isLoadingMore() {
        // Once the in-list footer exists, its state decides, even if scroll loading was later
        // turned off.
        return footerLayout != null ? footerLayout.getState() == ILoadingLayout.State.REFRESHING
                : super.isLoadingMore();
    }

    @Override
    protected void onPullUpRefresh() {
        if (footerLayout != null) {
            footerLayout.show(true);
            footerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        super.onPullUpRefresh();
    }

    @Override
    public void reset() {
        super.reset();
        if (footerLayout != null) {
            // The in-list footer is always set to RESET here, including from NO_MORE_DATA.
            footerLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /** false 时底部显示"没有更多"，不再自动加载；true 不改变状态 */
    public void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData && getFooterLoadingLayout() != null) {
            getFooterLoadingLayout().setState(ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    public void setFooterGone() {
        if (footerLayout != null) {
            footerLayout.show(false);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return PullListView.isAtTop(listView);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            // An empty or missing adapter counts as already at the end.
            return true;
        }
        // For example, a count of 20 that includes one footer gives 18, the last data row, so the
        // end is reached before the footer shows.
        return listView.getLastVisiblePosition() >= adapter.getCount() - 1 - listView.getFooterViewsCount();
    }
}
