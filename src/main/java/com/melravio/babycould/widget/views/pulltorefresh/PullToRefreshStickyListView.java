/*
 * Puts a StickyListHeadersListView inside the pull-to-refresh base and loads more data when the
 * user scrolls to the end. createListView builds the list and registers this object as its scroll
 * listener, so onScrollStateChanged can test, on idle or fling, whether the last row is at the
 * bottom and past maxItems, and then call onPullUpRefresh. A footer added to the list shows
 * REFRESHING, NO_MORE_DATA or RESET. NO_MORE_DATA blocks loads through canLoadMore until reset
 * returns the footer to RESET. The caller's own scroll listener is held separately and receives
 * every callback.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.melravio.babycould.widget.views.stickylistheaders.StickyListHeadersListView;

/**
 * 支持下拉刷新加载更多的StickyListView
 */
public class PullToRefreshStickyListView extends PullToRefreshBase<StickyListHeadersListView>
        implements AbsListView.OnScrollListener {
    private final static String TAG = PullToRefreshStickyListView.class.getCanonicalName();

    /**
     * Inner sticky-header list, assigned in createListView; the checks below read it and it is
     * null before that.
     */
    private StickyListHeadersListView stickyListView;

    /**
     * Rows that fit in the list's height; zero means unknown, and the end check cannot pass while
     * it stays zero.
     */
    public int maxItems = 0;

    /**
     * Caller's listener; this view occupies the inner list's listener slot and forwards each
     * callback here.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * Footer inside the list, created on first need and guarded by null checks so it is added
     * once.
     */
    private LoadingLayout footerLayout;

    /**
     * True until the footer reaches NO_MORE_DATA; reset moves it back to RESET, which allows
     * loading again.
     */
    private boolean canLoadMore() {
        return footerLayout == null || footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    public PullToRefreshStickyListView(Context context) {
        this(context, null);
    }

    public PullToRefreshStickyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pull loading is turned off here; loading more is driven by scroll state once scroll loading
     * is enabled.
     */
    public PullToRefreshStickyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
    }

    /**
     * The in-list footer is returned when scroll loading is on, the base footer otherwise.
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
     * A load can start only in the idle or fling state and only while canLoadMore holds; the
     * caller's listener is told of every state change after that check.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled()
                && canLoadMore()
                && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
            if (isReadyForPullEnd()) {
                onPullUpRefresh();
            }
        }

        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Skips work when the flag does not change. Turning it on creates the footer once, adds it as
     * a non-selectable footer and shows it; turning it off hides it without removing it.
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
                stickyListView.addFooterView(footerLayout, null, false);
            }
            footerLayout.show(true);
        } else {
            if (null != footerLayout) {
                footerLayout.show(false);
            }
        }
    }

    /**
     * The listener is kept here; it is reached through forwarding from this view's own callbacks.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The log message evaluates isAtBottom and isExceedingMaxItems itself, so when maxItems is
        // still zero this statement runs setMaxItems, and the condition below already sees the
        // computed value.
        Log.e(TAG, "isLastItemVisible: " + isAtBottom() + ",compareLastVisiblePosition："
                + isExceedingMaxItems(stickyListView.getLastVisiblePosition())
                + ",getLastVisiblePosition："
                + stickyListView.getLastVisiblePosition());
        // Needs the last row at the bottom and the last visible position past maxItems; the footer
        // is created if needed and shown before true is returned.
        if (isAtBottom() && isExceedingMaxItems(stickyListView.getLastVisiblePosition())) {
            if (null == footerLayout) {
                footerLayout = new FooterLoadingLayout(getContext());
                stickyListView.addFooterView(footerLayout, null, false);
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
     * After the base reset, the footer goes to RESET, which also clears NO_MORE_DATA, so scroll
     * loading can start again.
     */
    @Override
    public void reset() {
        super.reset();
        if (null != footerLayout) {
            footerLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * Only false has an effect: both the list footer and the footer getFooterLoadingLayout returns
     * are set to NO_MORE_DATA, and with scroll loading on these are one object.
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
     * Integer-divides the list height by the first child's height, e.g. 900 / 100 = 9. It does
     * nothing once maxItems is set or while the list has no children, and a zero-height child
     * keeps it at zero for a retry.
     */
    public void setMaxItems() {
        if (maxItems == 0 && stickyListView.getChildCount() > 0) {
            int height = stickyListView.getHeight();
            int childHeight = stickyListView.getChildAt(0).getHeight();
            if (childHeight > 0) {
                maxItems = height / childHeight;
            } else {
                maxItems = 0;
            }
        }
    }

    /**
     * Only hides the footer; its state, and so the NO_MORE_DATA block, is unchanged.
     */
    public void setFooterGone() {
        if (null != footerLayout) {
            footerLayout.show(false);
        }
    }

    protected StickyListHeadersListView createListView(Context context, AttributeSet attrs) {
        this.stickyListView = new StickyListHeadersListView(context);
        stickyListView.setOnScrollListener(this);
        return stickyListView;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    /**
     * A null or empty adapter counts as the bottom. Otherwise the last adapter position must be
     * visible and the matching child's bottom must be at most the list's getBottom(). The child
     * index is last minus first visible, clamped to the child count: first 3, last 9 and five
     * children give min(6, 4) = 4.
     */
    private boolean isAtBottom() {
        boolean result = false;

        Adapter adapter = stickyListView.getAdapter();

        if (adapter == null || adapter.isEmpty()) {
            result = true;
        } else {
            int maxLastVisiblePosition = adapter.getCount() - 1;
            int lastVisiblePosition = stickyListView.getLastVisiblePosition();

            if (lastVisiblePosition == maxLastVisiblePosition) {
                int childIndex = Math.min(
                        lastVisiblePosition - stickyListView.getFirstVisiblePosition(),
                        stickyListView.getChildCount() - 1);
                View lastVisibleChild = stickyListView.getChildAt(childIndex);

                if (lastVisibleChild != null) {
                    result = lastVisibleChild.getBottom() <= stickyListView.getBottom();
                }
            }
        }

        return result;
    }

    /**
     * A null or empty adapter counts as the top. Otherwise position 0 must be first visible and
     * the first child's top must be zero or more.
     */
    private boolean isAtTop() {
        boolean result = false;

        Adapter adapter = stickyListView.getAdapter();

        if (adapter == null || adapter.isEmpty()) {
            result = true;
        } else {
            int firstVisibleItemTop = 0;
            if (stickyListView.getChildCount() > 0) {
                firstVisibleItemTop = stickyListView.getChildAt(0).getTop();
            }
            result = stickyListView.getFirstVisiblePosition() == 0 && firstVisibleItemTop >= 0;
        }

        return result;
    }

    /**
     * A call that finds maxItems zero computes it and returns false. Otherwise the last visible
     * position must be strictly greater, so with maxItems 9 a position of 10 passes and 9 fails.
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
