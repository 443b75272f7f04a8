/*
 * Hosts a StickyListHeadersListViewWithSwipList in the pull-to-refresh base and loads more data
 * once the user scrolls past the end. createListView creates the list and sets this object as its
 * scroll listener. On idle or fling, onScrollStateChanged asks isReadyForPullEnd whether the last
 * row is at the bottom and beyond maxItems, then calls onPullUpRefresh. A footer in the list
 * carries the loading state: NO_MORE_DATA from setHasMoreData(false) stops loads through
 * canLoadMore, and reset sets it back to RESET. The caller's scroll listener is stored and
 * forwarded every event.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.melravio.babycould.widget.views.stickylistheaders.StickyListHeadersListViewWithSwipList;

public class PullToRefreshStickyWithSwipListView extends PullToRefreshBase<StickyListHeadersListViewWithSwipList> implements AbsListView.OnScrollListener {
    private final static String TAG = PullToRefreshStickyWithSwipListView.class.getCanonicalName();

    /**
     * Inner list built in createListView; it is null before that, and every position check reads
     * it.
     */
    private StickyListHeadersListViewWithSwipList stickyListView;

    /**
     * Rows that fit in the list's height; while it is zero the end check fails, and the next check
     * tries to compute it.
     */
    public int maxItems = 0;

    /**
     * Caller's listener; this view takes the inner list's listener slot and passes each callback
     * on.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * In-list footer, made lazily under null checks so only one instance is added to the list.
     */
    private LoadingLayout footerLayout;

    /**
     * Loading stays allowed until the footer is in NO_MORE_DATA; a missing footer allows it.
     */
    private boolean canLoadMore() {
        return footerLayout == null || footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    public PullToRefreshStickyWithSwipListView(Context context) {
        this(context, null);
    }

    public PullToRefreshStickyWithSwipListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pull loading is disabled at construction; loads come from scroll state changes once scroll
     * loading is enabled.
     */
    public PullToRefreshStickyWithSwipListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullLoadEnabled(false);
    }

    /**
     * Gives the in-list footer while scroll loading is on, and the base view's footer otherwise.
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
     * Only idle and fling can start a load, and only when scroll loading is on and canLoadMore
     * holds; the caller's listener is always called afterwards.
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * No-op when the flag is unchanged. On enable the footer is created once, added as a
     * non-selectable footer and shown; on disable it is hidden but stays attached.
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
     * Stored rather than set on the inner list; this view's callbacks forward to it.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected StickyListHeadersListViewWithSwipList createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Building this message calls isExceedingMaxItems, so when maxItems is zero, setMaxItems
        // runs here first and the check below compares against the new value.
        Log.e(TAG, "isLastItemVisible: " + isAtBottom() + ",compareLastVisiblePosition："
                + isExceedingMaxItems(stickyListView.getLastVisiblePosition()) + ",getLastVisiblePosition："
                + stickyListView.getLastVisiblePosition());
        // The footer is made sure to exist and be shown before a load is reported as ready.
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
     * Resetting sets the footer to RESET after the base reset, which lifts a NO_MORE_DATA block on
     * loading.
     */
    @Override
    public void reset() {
        super.reset();
        if (null != footerLayout) {
            footerLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * Has an effect only for false, setting NO_MORE_DATA on the list footer and on whatever
     * getFooterLoadingLayout returns; with scroll loading on, both are the same footer.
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
     * List height over first-child height by integer division, e.g. 1280 / 160 = 8. It only runs
     * while maxItems is zero and children exist; a zero child height keeps it zero so a later call
     * can retry.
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
     * Hides the footer but leaves its state, so NO_MORE_DATA still blocks loading.
     */
    public void setFooterGone() {
        if (null != footerLayout) {
            footerLayout.show(false);
        }
    }

    protected StickyListHeadersListViewWithSwipList createListView(Context context, AttributeSet attrs) {
        this.stickyListView = new StickyListHeadersListViewWithSwipList(context);
        stickyListView.setOnScrollListener(this);
        return stickyListView;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    /**
     * An absent or empty adapter counts as the bottom. Otherwise the last adapter position must be
     * visible, and the child at (last minus first visible), clamped to childCount - 1, must have
     * its bottom at most the list's getBottom(); first 0, last 7 and eight children give index 7.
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
                int childIndex = Math.min(lastVisiblePosition - stickyListView.getFirstVisiblePosition(),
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
     * An absent or empty adapter counts as the top; otherwise the first visible position must be 0
     * with a non-negative top on the first child.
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
     * The call that fills in a zero maxItems returns false. After that the comparison is strict:
     * maxItems 8 needs a last visible position of at least 9.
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
