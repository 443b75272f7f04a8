/*
 * Wraps a ListView in the pull-to-refresh base view and loads more data when the user scrolls to
 * the end. createListView builds the list and makes this object its scroll listener. When
 * scrolling stops or a fling starts, onScrollStateChanged checks whether the last row sits at the
 * bottom and the last visible position is past maxItems; if both hold, it calls onPullUpRefresh. A
 * FooterLoadingLayout added to the list shows the loading state, and setHasMoreData(false) puts it
 * into NO_MORE_DATA, which stops further loads through canLoadMore. maxItems is worked out from
 * the list and row heights by a check that finds it still zero.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Description: 支下拉刷新加载更多的listview
 */
public class PullToRefreshListViewSwipList extends PullToRefreshBaseWithSwip<ListView> implements AbsListView.OnScrollListener {
    private final static String TAG = PullToRefreshListViewSwipList.class.getCanonicalName();

    /**
     * Inner list set by createListView; every position and height check below reads it, so it is
     * null until that method has run.
     */
    private ListView listView;

    /**
     * Number of rows that fit in the list's height, filled in by setMaxItems; zero means not known
     * yet, and while it is zero isExceedingMaxItems returns false.
     */
    public int maxItems = 0;

    /**
     * Caller's listener, kept apart because the inner list's listener slot holds this view; both
     * scroll callbacks forward to it.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * Load-more footer, created lazily by setScrollLoadEnabled or isReadyForPullEnd; each creation
     * is guarded by a null check, so it is added to the list once.
     */
    private LoadingLayout footerLayout;

    /**
     * Loading is allowed while there is no footer yet, or while the footer is in any state but
     * NO_MORE_DATA.
     */
    private boolean canLoadMore() {
        return footerLayout == null || footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    public PullToRefreshListViewSwipList(Context context) {
        this(context, null);
    }

    public PullToRefreshListViewSwipList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pull loading is turned off at construction; more data is loaded from scroll state changes
     * once scroll loading is enabled.
     */
    public PullToRefreshListViewSwipList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
    }

    /**
     * With scroll loading on, the footer inside the list is the one returned; otherwise the base
     * view's own footer is.
     */
    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (isScrollLoadEnabled()) {
            return footerLayout;
        } else {
            return super.getFooterLoadingLayout();
        }
    }

    /**
     * Only the idle and fling states can start a load, so nothing is checked while the finger is
     * dragging; the caller's listener gets every state change, after the load check.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && canLoadMore()
                && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ||
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
            if (isReadyForPullEnd()) {
                onPullUpRefresh();
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Position updates are only forwarded; load checks happen on state changes alone.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setOnRefreshListener(PullRefreshListener<ListView> refreshListener) {
        super.setOnRefreshListener(refreshListener);
    }

    /**
     * Returns early when the flag is unchanged. Enabling creates the footer on first use and adds
     * it as a non-selectable list footer; disabling only hides it and leaves it in the list.
     */
    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        if (isScrollLoadEnabled() == scrollLoadEnabled) {
            return;
        }

        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (null == footerLayout) {
                footerLayout = new FooterLoadingLayout(getContext());
                listView.addFooterView(footerLayout, null, false);
            }
            footerLayout.show(true);
        } else {
            if (null != footerLayout) {
                footerLayout.show(false);
            }
        }
    }

    /**
     * Stores the listener here instead of on the inner list, where it would replace this view as
     * the list's one scroll listener and stop scroll loading.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop();
    }

    /**
     * Besides answering, makes sure the footer exists and is shown before returning true.
     */
    @Override
    protected boolean isReadyForPullEnd() {
        if (isAtBottom() && isExceedingMaxItems(listView.getLastVisiblePosition())) {
            if (null == footerLayout) {
                footerLayout = new FooterLoadingLayout(getContext());
                listView.addFooterView(footerLayout, null, false);
            }
            footerLayout.show(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPullUpRefresh() {
        super.onPullUpRefresh();
        if (null != footerLayout) {
            footerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    /**
     * Passing true does nothing, so a NO_MORE_DATA footer stays that way. Passing false marks the
     * list footer and whatever getFooterLoadingLayout returns, which with scroll loading on is the
     * same object.
     */
    public void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData) {
            if (null != footerLayout) {
                footerLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
            LoadingLayout layout = getFooterLoadingLayout();
            if (null != layout) {
                layout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    public int getMaxItems() {
        return maxItems;
    }

    /**
     * Integer-divides the list height by the first child's height, e.g. 1000 px / 120 px gives 8.
     * It runs only while maxItems is zero and the list has children; a zero-height first child
     * leaves it at zero, so a later call tries again.
     */
    public void setMaxItems() {
        if (maxItems == 0 && listView.getChildCount() > 0) {
            int height = listView.getHeight();
            int childHeight = listView.getChildAt(0).getHeight();
            if (childHeight > 0) {
                maxItems = height / childHeight;
            } else {
                maxItems = 0;
            }
        }
    }

    /**
     * Hides the footer without changing its state, so a NO_MORE_DATA footer still blocks loading.
     */
    public void setFooterGone() {
        if (null != footerLayout) {
            footerLayout.show(false);
        }
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv;
        lv = new ListView(context);
        this.listView = lv;
        listView.setOnScrollListener(this);
        return lv;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    /**
     * A missing or empty adapter counts as the top. Otherwise position 0 must be visible and its
     * view's top must be at or below the list's top edge; a top of -5 after a small scroll gives
     * false.
     */
    private boolean isAtTop() {
        boolean result = false;

        Adapter adapter = listView.getAdapter();

        if (adapter == null || adapter.isEmpty()) {
            result = true;
        } else {
            int firstVisibleItemTop = 0;
            if (listView.getChildCount() > 0) {
                firstVisibleItemTop = listView.getChildAt(0).getTop();
            }
            result = listView.getFirstVisiblePosition() == 0 && firstVisibleItemTop >= 0;
        }

        return result;
    }

    /**
     * A missing or empty adapter counts as the bottom. Otherwise the last adapter position must be
     * visible and its view's bottom must not exceed the list's getBottom(). The view is found by
     * offsetting from the first visible position, clamped to the last child: first 10, last 15 and
     * six children give index min(5, 5) = 5.
     */
    private boolean isAtBottom() {
        boolean result = false;

        Adapter adapter = listView.getAdapter();

        if (adapter == null || adapter.isEmpty()) {
            result = true;
        } else {
            int maxLastVisiblePosition = adapter.getCount() - 1;
            int lastVisiblePosition = listView.getLastVisiblePosition();

            if (lastVisiblePosition == maxLastVisiblePosition) {
                int childIndex = Math.min(lastVisiblePosition - listView.getFirstVisiblePosition(),
                        listView.getChildCount() - 1);
                View lastVisibleChild = listView.getChildAt(childIndex);

                if (lastVisibleChild != null) {
                    result = lastVisibleChild.getBottom() <= listView.getBottom();
                }
            }
        }

        return result;
    }

    /**
     * A call that finds maxItems zero computes it and returns false, so that check never starts a
     * load. Later calls compare strictly: with maxItems 8, a last visible position of 9 passes and
     * 8 does not.
     */
    private boolean isExceedingMaxItems(int lastVisiblePosition) {
        boolean result = false;

        if (getMaxItems() == 0) {
            setMaxItems();
            result = false;
        } else {
            result = lastVisiblePosition > getMaxItems();
        }

        return result;
    }
}
