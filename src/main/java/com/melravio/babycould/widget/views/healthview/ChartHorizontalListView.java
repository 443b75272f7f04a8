/*
 * Horizontally scrolling adapter view that lays chart items out in a row, taking views from the
 * adapter as they enter the visible width and queueing views that leave it for reuse. A
 * GestureDetector drives a Scroller; each onLayout reads the scroller into scrollX, clamps it to
 * 0..maxScrollX, takes dx from the previous pass, drops offscreen children, fills both edges and
 * shifts every child by dx. Layout reposts itself while the scroller runs and tells a
 * ChartTableView the month of the bar at the left edge. setDataList has to run before scrolling,
 * since it sets the upper scroll limit.
 */
package com.melravio.babycould.widget.views.healthview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.utils.DimenUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ChartHorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Scroll position in pixels; onLayout keeps it between 0 and maxScrollX.
     */
    public int scrollX; //滚动的偏移量
    public boolean scrollable = true;
    protected ListAdapter adapter;
    protected Scroller scroller;
    /**
     * Adapter index of the next item to add on the left; -1 means there is none.
     */
    int firstIndex = -1; //第一个view的索引
    /**
     * Adapter index of the next item to add on the right.
     */
    private int lastIndex = 0; //最后一个view的索引
    /**
     * Bound passed to Scroller.fling; it starts unbounded and is set when the last adapter item is
     * added, never below maxScrollX or 0.
     */
    private int maxScroll = Integer.MAX_VALUE; //准许滚动的最大数值
    /**
     * Left coordinate of the first child; shifted by dx each pass and adjusted as children are
     * added or dropped on the left.
     */
    private int offsetX = 0; //view的偏移量
    /**
     * Views removed offscreen, handed back to the adapter as convertView; poll gives null when
     * empty, so the adapter must create a view.
     */
    private Queue<View> recycledViews = new LinkedList<View>();
    private GestureDetector gestureDetector;
    /**
     * When set, the next onLayout drops all children and rebuilds them from the saved prevScrollX.
     */
    boolean needsReset = false;
    int itemWidth;  //每个item的view宽度
    int centerOffset = 0; //将第一条显示在屏幕中间的偏移量
    private int itemsPerScreen; //每屏幕包含的View条目
    private int remainderWidth;//每屏幕剩余的宽度
    /**
     * Message codes sent to the handler by requestLeftData and requestRightData.
     */
    int msgLoadLeft = -9983761; //加载左侧数据
    int msgLoadRight = -9983762; //加载右侧数据
    boolean smoothMove = true;
    private List<HealthyBean> healthyBeans;
    private ChartTableView tableView;
    int touchX;
    int touchY;


    //适配器监听
    private DataSetObserver dataSetObserver = new AdapterDataObserver(this);
    AdapterView.OnItemSelectedListener itemSelectedListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    AdapterView.OnItemClickListener itemClickListener;

    private boolean loadData = true; //是否加载数据

    /**
     * Upper clamp for scrollX; it stays 0 until setDataList runs, which pins scrolling at 0.
     */
    private int maxScrollX = 0;

    private GestureDetector.OnGestureListener gestureListener = new GestureListener(this);

    Handler handler = new ScrollHandler(this);
    private int screenWidth; //获取显示屏幕的宽度

    HistoryDataCallBack historyCallback;

    LoadSelectedDataCallBack loadSelectedCallback;

    /**
     * Sizes come from the full display width, not the view's; e.g. a 1080 px screen with 75 px
     * items gives 14 items per screen, remainder 30 and centerOffset 503.
     */
    public ChartHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = m.getDefaultDisplay().getWidth();
        itemWidth = DimenUtils.dip2px(context, 25f);
        centerOffset = screenWidth / 2 - itemWidth / 2;//偏移量是为了将第一条显示在屏幕中间
        itemsPerScreen = screenWidth / itemWidth;//一个屏幕最多有几个itemview
        remainderWidth = screenWidth % itemWidth;

        LogUtils.info("HorizontalListView", "屏幕宽度:" + screenWidth);
        LogUtils.info("HorizontalListView", "每个柱状图宽度:" + itemWidth);
        LogUtils.info("HorizontalListView", "每一页柱状图多余宽度:" + remainderWidth);
        LogUtils.info("HorizontalListView", "每个屏幕包含的最大柱状图数目:" + itemsPerScreen);

        reset();
    }

    //填充右侧数据
    private void fillRight(int rightEdge, int dx) {
        // Adds items on the right while the shifted right edge is short of the view width and
        // adapter items remain.
        while (rightEdge + dx < getWidth() && (lastIndex < adapter.getCount())) {
            View child = adapter.getView(lastIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();

            //最后一条数据时计算最大滚动距离
            if (lastIndex == adapter.getCount() - 1) {
                // maxScroll is the scroll at which the last item's right edge meets the view's
                // right edge, with prevScrollX added because rightEdge is in current child
                // coordinates.
                maxScroll = (prevScrollX + rightEdge) - getWidth();
                if (maxScroll < maxScrollX) {
                    maxScroll = maxScrollX;
                }
            }

            if (maxScroll < 0) {
                maxScroll = 0;
            }
            lastIndex++;
        }
    }

    //添加子view
    private void addAndMeasureChild(final View child, int viewPos) {
        // Children without params fill the parent and are measured AT_MOST the list's own size, so
        // each child picks its size within it.
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        }

        // addViewInLayout with true skips a new layout request while onLayout is already adding
        // children.
        addViewInLayout(child, viewPos, params, true);
        int itemWidth = getWidth();
        int itemHeight = getHeight();
        child.measure(
                MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.AT_MOST)
        );
    }

    //填充view
    private void fillViews(int dx) {
        // The right edge fills first from the last child, then the left edge from the first; with
        // no children both edges start at 0.
        View child = getChildAt(getChildCount() - 1);
        int rightEdge = child != null ? child.getRight() : 0;
        fillRight(rightEdge, dx);
        child = getChildAt(0);
        int leftEdge = child != null ? child.getLeft() : 0;
        fillLeft(leftEdge, dx);
    }

    //左侧填充
    private void fillLeft(int leftEdge, int dx) {
        //边界显示控制，对于0边界的处理
        while (leftEdge + dx > 0 && (firstIndex >= 0)) {
            // Each item inserted at index 0 moves leftEdge and offsetX left by its width and steps
            // firstIndex back, so positionChildren places it before the former first child.
            View child = adapter.getView(firstIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            firstIndex--;
            offsetX -= child.getMeasuredWidth();
        }
    }

    //移除屏幕外的子view
    private void removeOffscreenChildren(int dx) {
        // A left child goes once its shifted right edge is at or before 0; offsetX grows by its
        // width so the next child keeps its place, and firstIndex advances.
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            offsetX += child.getMeasuredWidth();

            recycledViews.offer(child); //将滑出屏幕的view存放回缓存中
            removeViewInLayout(child);
            firstIndex++;
            child = getChildAt(0);
        }

        //移除滑出屏幕右侧的子view
        child = getChildAt(getChildCount() - 1);

        // Children starting at or past the view's width are dropped from the right and lastIndex
        // steps back, so fillRight can add them again.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child); //将滑出屏幕的view存放回缓存中
            removeViewInLayout(child);
            lastIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Returns the scroll state to the start and replaces the Scroller and GestureDetector,
     * abandoning any running scroll; children are left for the caller to remove.
     */
    private synchronized void reset() {
        firstIndex = -1;
        lastIndex = 0;
        offsetX = 0;  //设置view的偏移量
        prevScrollX = 0;
        scrollX = 0;
        maxScroll = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * Children sit side by side from offsetX after adding dx; each next left is the previous left
     * plus that child's width and right padding.
     */
    private void positionChildren(int dx) {
        int childCount = getChildCount();
        if (childCount > 0) {
            offsetX += dx;
            int left = offsetX;

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth + child.getPaddingRight();
            }
        }
    }

    final synchronized void resetView() {
        reset();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Starts an animation from scrollX; each onLayout reads getCurrX until the scroller finishes.
     */
    public synchronized void smoothScrollTo(int x) {
        scroller.startScroll(scrollX, 0, x - scrollX, 0);
        requestLayout();
    }

    public boolean isLoadData() {
        return loadData;
    }

    /**
     * Stopping the scroller lets a new touch take over; returning true lets the detector go on to
     * report scrolls and flings.
     */
    protected boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    //滑动事件回调
    protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (ChartHorizontalListView.this) {
            // The velocity is negated so a rightward swipe lowers scrollX; the fling ends between
            // 0 and maxScroll.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
        }
        requestLayout();
        return true;
    }

    //加载数据
    public void requestLeftData() {
        handler.sendMessageDelayed(handler.obtainMessage(msgLoadLeft), 1000);
    }

    public void requestRightData() {
        handler.sendMessageDelayed(handler.obtainMessage(msgLoadRight), 1000);
    }


    protected int prevScrollX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, then the gesture detector sees every event, even ones a
        // child consumed.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                Log.e("HorizontalListView", "dispatchTouchEvent MotionEvent.ACTION_UP");
                // Each finger lift queues a left-load message one second later while smoothMove is
                // true.
                if (smoothMove) {
                    //请求列表加载更多数据
                    requestLeftData();
                }
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public int getBarItemCounts() {
        return itemsPerScreen;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, then the list rebuilds from
        // scroll 0.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        resetView();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (adapter == null) {
            return;
        }
        // A pending reset keeps the old scroll, drops all children and zeroes prevScrollX, so the
        // fill below rebuilds from item 0 shifted left by that scroll.
        if (needsReset) {
            int sx = prevScrollX;
            reset();
            removeAllViewsInLayout();
            scrollX = sx;
            needsReset = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }
        // Overscrolling the start pins scrollX at 0, stops the scroller, turns smoothMove off and
        // posts a DelayedResetRunnable after 10 ms.
        if (scrollX < 0) {
            scrollX = 0;
            scroller.forceFinished(true);
            smoothMove = false;
            handler.postDelayed(new DelayedResetRunnable(this), 10);
        }
        // The end clamp uses maxScrollX from setDataList, not maxScroll from fillRight.
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }
        // e.g. prevScrollX 150 and scrollX 100 give dx 50, moving every child 50 px right.
        int dx = prevScrollX - scrollX; //dx为上一次停止的偏移距离减去当前偏移的距离
        //移除屏幕外的子view
        removeOffscreenChildren(dx);
        //填充view
        fillViews(dx);
        positionChildren(dx);
        prevScrollX = scrollX;  //记录偏移的距离
        // A ScrollRunnable is posted after each pass until the scroller finishes.
        if (!scroller.isFinished()) {
            post(new ScrollRunnable(this));
        }

        // Index of the bar at the left edge; e.g. scrollX 160 with itemWidth 75 gives 2, whose
        // bean's month goes to the table view.
        int index = Math.abs(scrollX / itemWidth);
        //设置月份
        if (tableView != null && healthyBeans != null) {
            if (healthyBeans.size() > index) {
                HealthyBean healthyBean = healthyBeans.get(index);
                if (healthyBean != null) {
                    tableView.setMonth(healthyBean.getMonth());
                }
            }
        }
    }

    //设置条目柱状图的个数
    public void setBar_item_count(int bar_item_count) {
        // Replaces the screen-derived count; setDataList and reportSelected read it, so set it
        // before setDataList.
        this.itemsPerScreen = bar_item_count;
    }

    //设置数据
    public void setDataList(List<HealthyBean> dataList) {
        healthyBeans = dataList;
        // The width of the beans beyond one screen, e.g. 30 beans at 14 per screen gives 16 item
        // widths; Math.abs makes 10 beans give 4 item widths too.
        maxScrollX = Math.abs((dataList.size() - itemsPerScreen)) * itemWidth;
    }

    public void setHistoryDataCallBackListener(HistoryDataCallBack historyCallback) {
        this.historyCallback = historyCallback;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    public void setLoadSelectedDataCallBackListener(LoadSelectedDataCallBack loadSelectedDataCallBack) {
        this.loadSelectedCallback = loadSelectedDataCallBack;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setSelection(final int i) {
        // Targets item i-1 at the left edge, e.g. i 5 with itemWidth 75 gives 300; targets at or
        // below 0 become 0.
        int endValue = (i - 1) * itemWidth;
        int minValue = healthyBeans.size() * itemWidth;
        if (endValue <= 0) {
            endValue = 0;
        }
        smoothScrollTo(endValue);
    }


    public void setSmoothMove(boolean smoothMove) {
        this.smoothMove = smoothMove;
    }

    public void setTableView(ChartTableView tableView) {
        this.tableView = tableView;
    }

    //重新布局并通知当前选中的柱子
    public void refresh() {
        requestLayout();
        // While a scroll runs its end position is reported, so the callback gets the bar where
        // motion will stop.
        reportSelected(scroller.isFinished() ? scrollX : scroller.getFinalX());
    }

    /**
     * The selected bar is the one that DataCenterActivity pads to: itemsPerScreen / 2 + 1 bars
     * right of the left edge, so the oldest day is selected at scrollX 0 and today at the end.
     */
    void reportSelected(int x) {
        // e.g. x 160, itemWidth 75 and 14 per screen: round(2.13) is 2, plus 7 plus 1 gives 9; an
        // index at or past the data size is not reported.
        x = Math.max(0, Math.min(x, maxScrollX));
        int index = Math.round((float) x / itemWidth) + itemsPerScreen / 2 + 1;
        if (historyCallback != null && healthyBeans != null && index < healthyBeans.size()) {
            historyCallback.onHistoryDataRequested(index);
        }
    }
}
