/*
 * Vertical LinearLayout holding a header, content that fills the leftover height, and a footer. On
 * a move, onInterceptTouchEvent decides whether the gesture is a pull, using isVerticalPull and
 * the subclass's isReadyForPullStart/End. Once pullingDown or pullingUp is set, onTouchEvent
 * drives the matching layout's state, and on release it either resets or starts a refresh. The
 * header or footer state doubles as the busy flag, so onRefreshComplete or onLoadMoreComplete must
 * be called before the next pull.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载的容器：头部、可刷新的内容视图、底部，竖直排列。
 * 在内容顶部下拉超过头部触发距离后松手即刷新；在内容底部上拉同理加载更多。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * Filled by createRefreshableView during this constructor, before any subclass constructor
     * body or field initialiser runs.
     */
    final T refreshableView;
    private PullRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private final int touchSlop;
    /**
     * 60dp in pixels; a release beyond this distance triggers.
     */
    private final int triggerDistance;
    private float downX;
    private float downY;
    private boolean pullingDown;
    private boolean pullingUp;

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        // The header comes from the overridable createLoadingLayout; the footer is always a
        // FooterLoadingLayout.
        headerLayout = createLoadingLayout(context, attrs);
        footerLayout = new FooterLoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the content whatever height the header and footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Both start hidden and are shown only while pulling or refreshing.
        headerLayout.show(false);
        footerLayout.show(false);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(PullRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /** 当前时间，作为"最后更新"的文字 */
    public CharSequence getLastUpdatedLabel() {
        // Formats the current time on each call with a fixed Chinese locale and stores nothing;
        // pass the result to setLastUpdatedLabel to show it.
        return "最后更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public boolean isRefreshing() {
        return headerLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    public boolean isLoadingMore() {
        return footerLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    /** 下拉刷新：头部显示刷新中并通知监听 */
    protected void onPullDownRefresh() {
        headerLayout.show(true);
        headerLayout.setState(ILoadingLayout.State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /** 加载更多：通知监听，底部（上拉加载时）显示加载中 */
    protected void onPullUpRefresh() {
        // The footer is shown only when drag-to-load is on, but the listener is notified either
        // way.
        if (pullLoadEnabled) {
            footerLayout.show(true);
            footerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    /** 头部和底部回到初始状态 */
    public void reset() {
        headerLayout.setState(ILoadingLayout.State.RESET);
        headerLayout.show(false);
        // NO_MORE_DATA survives a reset, so the footer keeps saying nothing more remains.
        if (footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA) {
            footerLayout.setState(ILoadingLayout.State.RESET);
        }
        footerLayout.show(false);
    }

    /** 结束下拉刷新 */
    public void onRefreshComplete() {
        reset();
    }

    /** 结束加载更多 */
    public void onLoadMoreComplete() {
        reset();
    }

    /** 是否把这次移动当作上下拉动；带横滑列表的子类可收紧 */
    protected boolean isVerticalPull(float dx, float dy) {
        // Only vertical distance past the touch slop counts here.
        return Math.abs(dy) > touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears both pull flags, so an earlier pull never carries into it.
                downX = ev.getX();
                downY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // No pull starts while a refresh or load is running, or before the move counts as
                // vertical.
                if (isRefreshing() || isLoadingMore() || !isVerticalPull(ev.getX() - downX, dy)) {
                    break;
                }
                // Direction picks the layout. Dragging down with the content at its top pulls the
                // header; dragging up at its end pulls the footer.
                if (dy > 0 && pullRefreshEnabled && isReadyForPullStart()) {
                    pullingDown = true;
                } else if (dy < 0 && pullLoadEnabled && isReadyForPullEnd()) {
                    pullingUp = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the content and routes it to
        // onTouchEvent.
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullingDown && !pullingUp) {
            return super.onTouchEvent(ev);
        }
        // Distance is always measured from the original down point.
        float distance = Math.abs(ev.getY() - downY);
        LoadingLayout layout = pullingDown ? headerLayout : footerLayout;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                layout.show(true);
                // On a density 3.0 screen the trigger is 180px, so 150px shows PULL_TO_REFRESH and
                // 200px shows RELEASE_TO_REFRESH.
                layout.setState(distance > triggerDistance ? ILoadingLayout.State.RELEASE_TO_REFRESH
                        : ILoadingLayout.State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never triggers, whatever the distance.
                boolean trigger = ev.getAction() == MotionEvent.ACTION_UP && distance > triggerDistance;
                // The direction is saved before the flags are cleared, because the branch below
                // needs it.
                boolean down = pullingDown;
                pullingDown = false;
                pullingUp = false;
                if (!trigger) {
                    reset();
                } else if (down) {
                    onPullDownRefresh();
                } else {
                    onPullUpRefresh();
                }
                return true;
            default:
                return true;
        }
    }
}
