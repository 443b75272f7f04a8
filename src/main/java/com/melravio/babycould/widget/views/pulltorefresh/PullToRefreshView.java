/*
 * LinearLayout wrapping a list child, with a header of arrow and text that is created lazily. A
 * pull starts only after initHeader, when not refreshing, once the finger has moved down past the
 * touch slop and the last child is at its top. onTouchEvent then updates the header, and on
 * release it either starts a refresh or hides the header. refreshing stays true until
 * onRefreshComplete, which blocks new pulls.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.widget.views.PullListView;

/**
 * 包住一个列表（布局里的子视图）的下拉刷新容器：列表在顶部时下拉松手刷新，
 * loadMore 触发加载更多。头部在 initHeader 时加入。
 */
public class PullToRefreshView extends LinearLayout {
    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;
    private LinearLayout headerView;
    private ImageView arrowView;
    private TextView headerText;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** 加入头部（箭头和提示文字），初始隐藏 */
    public void initHeader() {
        // A repeat call does nothing, so setHeadArrowImage and startRefresh can call it freely.
        if (headerView != null) {
            return;
        }
        headerView = new LinearLayout(getContext());
        headerView.setGravity(Gravity.CENTER);
        arrowView = new ImageView(getContext());
        headerText = new TextView(getContext());
        headerView.addView(arrowView);
        headerView.addView(headerText);
        headerView.setVisibility(View.GONE);
        // Inserted at index 0 so it sits above the content, which leaves the content as the last
        // child.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHeadArrowImage(Drawable drawable) {
        initHeader();
        arrowView.setImageDrawable(drawable);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    /** 显示刷新头部并通知下拉刷新 */
    public void startRefresh() {
        initHeader();
        refreshing = true;
        headerView.setVisibility(View.VISIBLE);
        // The arrow stays hidden during a refresh and is shown again by the next drag.
        arrowView.setVisibility(View.GONE);
        headerText.setText("正在刷新…");
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        }
    }

    /** 重新加载 */
    public void refresh() {
        startRefresh();
    }

    /** 通知加载更多 */
    public void loadMore() {
        // No loading state or footer is tracked here; this only notifies the listener.
        if (footerRefreshListener != null) {
            footerRefreshListener.onFooterRefresh(this);
        }
    }

    /** 结束刷新，收起头部 */
    public void onRefreshComplete() {
        refreshing = false;
        // headerView is null when initHeader was never called.
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    private boolean isContentAtTop() {
        View content = getChildAt(getChildCount() - 1);
        if (content instanceof AdapterView) {
            return PullListView.isAtTop((AdapterView<?>) content);
        }
        // No children counts as at top; a non-adapter view is at top when it is not scrolled.
        return content == null || content.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts: with a slop of 8px, 5px down does not start a
                // pull, and upward drags are never intercepted.
                if (!refreshing && headerView != null && ev.getY() - downY > touchSlop && isContentAtTop()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // Positive distance is downward; dragging back above the start gives a negative value,
        // which shows the pull hint.
        float distance = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
                headerText.setText(distance > triggerDistance ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Only an UP past the trigger distance refreshes; a cancel, or a release short of
                // it, hides the header through onRefreshComplete.
                if (ev.getAction() == MotionEvent.ACTION_UP && distance > triggerDistance) {
                    startRefresh();
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
