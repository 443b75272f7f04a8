/*
 * Lays out three children, a header, a content view and a footer, stacked vertically and shifted
 * together by the current pull distance, so dragging at the top reveals the header and dragging at
 * the bottom reveals the footer. dispatchTouchEvent turns finger movement into headerOffset or
 * footerOffset, requests a new layout and moves refreshState through its values via changeState,
 * while onLayout reads the offsets to place the children. Releasing past a threshold starts a
 * refresh or load and calls the listener, whose owner later reports the result with finishRefresh
 * or finishLoad. Both release and finish end by calling startScrollDelay, which starts the
 * PullRefreshTimer created in init.
 */
package com.melravio.babycould.widget.views;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;

public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Both animations are shared by header and footer icons; changeState starts them on whichever
     * icon matches the new state.
     */
    private RotateAnimation flipUpAnim;
    private RotateAnimation rotateAnim;
    private View headerView;
    View pullIcon;
    /**
     * 刷新时显示的进度条
     */
    private View refreshingIcon;
    private View stateIcon;
    private TextView headerStateText;
    private TextView updatedAtText;
    private View footerView;
    View pullUpIcon;
    private View loadingIcon;
    private View loadStateIcon;

    /**
     * 下拉刷新状态
     */
    int refreshState = 0;
    /**
     * 下拉刷新的距离
     */
    public float headerOffset = 0;
    /**
     * 上拉刷新的距离
     */
    float footerOffset = 0;
    /**
     * 下拉刷新的距离， 只要超过就刷新
     */
    float refreshThreshold = 200.0f;

    /**
     * 上拉加载的距离， 只要超过就加载
     */
    float loadThreshold = 200.0f;

    public float dragLimit = 8.0f;

    private View contentView;

    /**
     * Set by the first onLayout, so the children are looked up and the thresholds measured only
     * once.
     */
    private boolean initialized = false;

    /**
     * Set when the user keeps dragging while a refresh (state 2) or load (state 4) runs, and
     * cleared on release when the offset ends past a threshold.
     */
    boolean moved = false;

    private float downY;

    /**
     * Finger position of the previous event; each MOVE adds the difference since it, divided by
     * dragFactor, to the active offset.
     */
    private float lastY;

    /**
     * Divisor for finger movement: 2 at rest, recomputed on every MOVE so the pull gets stiffer as
     * the offset grows.
     */
    private float dragFactor = 2;

    /**
     * canPullDown and canPullUp are cleared when one offset is pushed back to zero, so the rest of
     * the gesture goes to the other edge; both are set again on every ACTION_DOWN.
     */
    private boolean canPullDown = true;

    private boolean canPullUp = true;

    /**
     * 0 lets a MOVE drag; -1, set when an extra finger goes down or up, skips one MOVE and is then
     * put back to 0.
     */
    private int pointerState;

    Handler handler = new PullRefreshScrollHandler(this);

    private PullRefreshListener refreshListener;

    PullRefreshTimer scroller;

    private TextView stateText;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the timer and loads the two rotation animations; the linear interpolator keeps the
     * spin at an even speed.
     */
    private void init(Context context){
        scroller = new PullRefreshTimer(this, handler);
        //旋转动画，用于下拉到释放刷新切换文字时的动画效果
        flipUpAnim = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.reverse_anim);

        //旋转动画，用于刷新时的动画效果
        rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotating);

        LinearInterpolator lir = new LinearInterpolator();
        flipUpAnim.setInterpolator(lir);
        rotateAnim.setInterpolator(lir);
    }

    /**
     * 开始滚动延时
     */
    final void startScrollDelay(){
        // Release in dispatchTouchEvent and both finish methods end here, passing 5 to the timer.
        scroller.startTimer(5);
    }

    /**
     * 绑定 subview
     */
    private void bindViews(){

        // Needs headerView and footerView, so it runs only from the first onLayout; until then the
        // icon and text fields are null and changeState or the finish methods would throw
        // NullPointerException.
        pullIcon = headerView.findViewById(R.id.pull_icon);
        headerStateText = (TextView) headerView.findViewById(R.id.state_tv);
        refreshingIcon = headerView.findViewById(R.id.refreshing_icon);
        updatedAtText = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
        setUpdateDateLabel();
        stateIcon = headerView.findViewById(R.id.state_iv);

        pullUpIcon = footerView.findViewById(R.id.pullup_icon);
        stateText = (TextView) footerView.findViewById(R.id.loadstate_tv);
        loadingIcon = footerView.findViewById(R.id.loading_icon);
        loadStateIcon = footerView.findViewById(R.id.loadstate_iv);
    }

    /**
     * 改变当前下拉刷新的状态
     * 此函数不触发多余的动画
     */
    final void changeState(int to){
        // States: 0 idle, 1 release to refresh, 2 refreshing, 3 release to load, 4 loading; 5 is
        // set once a refresh or load has finished and falls to default, so only the number
        // changes. State 0 resets both header and footer icons, the others touch one side only.
        this.refreshState = to;
        switch (this.refreshState) {
            case 0:
                stateIcon.setVisibility(View.GONE);
                headerStateText.setText(R.string.pull_to_refresh);
                pullIcon.clearAnimation();
                pullIcon.setVisibility(View.VISIBLE);
                loadStateIcon.setVisibility(View.GONE);
                stateText.setText(R.string.pullup_to_load);
                pullUpIcon.clearAnimation();
                pullUpIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                headerStateText.setText(R.string.release_to_refresh);
                pullIcon.startAnimation(flipUpAnim);
                break;
            case 2:
                pullIcon.clearAnimation();
                refreshingIcon.setVisibility(View.VISIBLE);
                pullIcon.setVisibility(View.INVISIBLE);
                refreshingIcon.startAnimation(rotateAnim);
                headerStateText.setText(R.string.refreshing);
                break;
            case 3:
                stateText.setText(R.string.release_to_load);
                pullUpIcon.startAnimation(flipUpAnim);
                break;
            case 4:
                pullUpIcon.clearAnimation();
                loadingIcon.setVisibility(View.VISIBLE);
                pullUpIcon.setVisibility(View.INVISIBLE);
                loadingIcon.startAnimation(rotateAnim);
                stateText.setText(R.string.loading);
                break;
            default:
                break;
        }
    }

    /**
     * 重置拉动标志，用于重新接受Touch信息。
     */
    public void resetPullFlags(){
        canPullDown = true;
        canPullUp = true;
    }

    /**
     * 下拉刷新结束
     * 当执行结束，由结果fromRefreshResult给出刷新结果，显示不同的icon
     *
     * @param fromRefreshResult 刷新操作的结果，0 为成功
     */
    public void finishRefresh(int fromRefreshResult){
        // The spinner is stopped and hidden first so the result icon takes its place.
        refreshingIcon.clearAnimation();
        refreshingIcon.setVisibility(View.GONE);

        // Any nonzero result counts as failure; only success refreshes the last-updated time
        // label.
        switch (fromRefreshResult) {
            case 0:
                //刷新成功
                setUpdateDateLabel();
                stateIcon.setVisibility(View.VISIBLE);
                headerStateText.setText(R.string.refresh_succeed);
                stateIcon.setBackgroundResource(R.drawable.refresh_succeed);
                break;
            default:
                // 刷新失败
                stateIcon.setVisibility(View.VISIBLE);
                headerStateText.setText(R.string.refresh_fail);
                stateIcon.setBackgroundResource(R.drawable.refresh_failed);
                break;
        }
        // The choice depends on headerOffset, not on the result; a new PullRefreshFinishHandler is
        // created for each call.
        if (headerOffset > 0) {
            // 刷新结果停留1秒
            PullRefreshFinishHandler mHandler = new PullRefreshFinishHandler(this);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            //下拉框已经收回，直接结束
            changeState(5);
            startScrollDelay();
        }
    }

    /**
     * 上拉更多完成
     */
    public void finishLoad(int fromRefreshResult){
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);

        switch (fromRefreshResult) {
            case 0:
                // 加载成功
                loadStateIcon.setVisibility(View.VISIBLE);
                stateText.setText(R.string.load_succeed);
                loadStateIcon.setBackgroundResource(R.drawable.load_succeed);
                break;
            default:
                // 加载失败
                loadStateIcon.setVisibility(View.VISIBLE);
                stateText.setText(R.string.load_fail);
                loadStateIcon.setBackgroundResource(R.drawable.load_failed);
                break;
        }
        // footerOffset is negative while the footer is pulled up, so this mirrors the headerOffset
        // > 0 test in finishRefresh.
        if (footerOffset < 0) {
            // 加载结果停留1秒
            PullRefreshCompleteHandler mHandler = new PullRefreshCompleteHandler(this);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            changeState(5);
            startScrollDelay();
        }
    }

    /**
     * Handling touches here, not in onInterceptTouchEvent, lets the offsets follow the finger even
     * while the child consumes the events; super still gets every event and true is always
     * returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // A new touch cancels the scroller's task and allows both pull directions again.
                scroller.cancelTask();
                pointerState = 0;
                resetPullFlags();
                break;
            case MotionEvent.ACTION_UP:
                if (headerOffset > refreshThreshold || -footerOffset > loadThreshold) {
                    // 正在刷新时往下拉释放后下拉框仍然显示，正在加载时往上拉释放后上拉刷新仍然显示
                    moved = false;
                }

                // Only a release in state 1 or 3 starts work; the icons switch to spinning before
                // the listener is told, and with no listener the spinner keeps running until
                // finishRefresh or finishLoad.
                if (refreshState == 1){
                    changeState(2);
                    if (refreshListener != null){
                        refreshListener.onRefresh(this);
                    }
                }else if (refreshState == 3){
                    changeState(4);
                    if (refreshListener != null){
                        refreshListener.onLoadMore(this);
                    }
                }

                startScrollDelay();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header wins: once headerOffset is positive, movement keeps feeding it even
                // if the content could scroll; otherwise the content must report it can be pulled
                // through PullRefreshChildChecker, which the second child has to implement or the
                // cast throws ClassCastException.
                if (pointerState == 0 && ev.getPointerCount() == 1) {
                    if (headerOffset > 0
                            || (((PullRefreshChildChecker) contentView).canPullDown() && canPullDown
                            && refreshState != 4)) {
                        // 可以下拉，正在加载的时候不能下拉
                        headerOffset += (ev.getY() - lastY) / dragFactor;
                        // 设置下拉距离
                        if (headerOffset < 0) {
                            // Pushing the header back past zero stops at zero and hands the
                            // gesture to the footer side. Example: headerOffset 10, finger moves
                            // up 40 px with dragFactor 2, giving -10, which is clamped to 0.
                            headerOffset = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }

                        // The pull is capped at the full height of this layout.
                        if (headerOffset > getMeasuredHeight()) {
                            headerOffset = getMeasuredHeight();
                        }

                        if (refreshState == 2) {
                            moved = true;
                        }

                    } else if (footerOffset < 0
                            || (((PullRefreshChildChecker) contentView).canPullUp() && canPullUp
                            && refreshState != 2)) {
                        // 可以上拉，正在刷新的时候不能上拉
                        footerOffset += (ev.getY() - lastY) / dragFactor;
                        // Mirror of the header case: the footer offset stays at or below zero, and
                        // reaching zero hands the gesture back to the header side.
                        if (footerOffset > 0) {
                            footerOffset = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }

                        if (footerOffset < -getMeasuredHeight()) {
                            footerOffset = -getMeasuredHeight();
                        }

                        if (refreshState == 4) {
                            moved = true;
                        }

                    } else {
                        // 未处于拉动状态，而且header和footer都在原位，但仍然收到move事件
                        resetPullFlags();
                    }
                } else {
                    // 多点触控时本次不拉动，恢复指针状态
                    pointerState = 0;
                }

                // The factor below is 2 + 2 * tan(pi/2 * total offset / view height): in a 1000 px
                // view, 0 offset gives 2 and 500 px gives 4, rising steeply towards the cap at the
                // full height, so later pulls move less per finger pixel.
                lastY = ev.getY();

                // 根据下拉距离改变比例
                dragFactor = (float) (2D + 2D * Math.tan(Math.PI / 2D / getMeasuredHeight()
                        * (headerOffset + Math.abs(footerOffset))));

                // onLayout reads the offsets, so a layout pass is only needed while something is
                // pulled out.
                if (headerOffset != 0 || footerOffset != 0) {
                    // 如果下拉距离不为0
                    requestLayout();
                }

                // These checks only move between 0 and 1 (or 3) and from 5 back to 0, so states 2
                // and 4 stay put while dragging. Example: with a 150 px threshold, headerOffset
                // 160 in state 0 gives state 1, and dropping back to 140 returns it to 0.
                if (headerOffset > 0) {
                    if (headerOffset <= refreshThreshold
                            && (refreshState == 1 || refreshState == 5)) {
                        // 下拉距离未达到刷新阈值，恢复初始状态
                        changeState(0);

                    }
                    if (headerOffset >= refreshThreshold && refreshState == 0) {
                        // 下拉超过刷新阈值且刷新未开始，释放刷新
                        changeState(1);
                    }

                } else if (footerOffset < 0) {
                    if (-footerOffset <= loadThreshold && (refreshState == 3 || refreshState == 5)) {
                        // 上拉距离未达到加载阈值，恢复初始状态
                        changeState(0);

                    }
                    if (-footerOffset >= loadThreshold && refreshState == 0) {
                        // 上拉超过加载阈值且加载未开始，释放加载
                        changeState(3);
                    }

                }

                // The 8 px limit counts both offsets; the event is rewritten in place, so super
                // receives CANCEL instead of MOVE.
                if (headerOffset + Math.abs(footerOffset) > 8) {
                    // 防止下拉过程中误触发长按事件和点击事件
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                pointerState = -1;
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are expected in the order header, content, footer. The thresholds become the
        // measured heights of the first child inside header and footer, replacing the 200
        // defaults, so header and footer must be ViewGroups.
        if (!initialized) {
            // 获取content view
            headerView = getChildAt(0);
            contentView = getChildAt(1);
            footerView = getChildAt(2);
            initialized = true;
            bindViews();
            refreshThreshold = ((ViewGroup) headerView).getChildAt(0).getMeasuredHeight();
            loadThreshold = ((ViewGroup) footerView).getChildAt(0).getMeasuredHeight();
        }

        // 改变子控件的布局，这样既可以改变位置，也可以改变大小
        // 布局的改变由实时的offset决定
        headerView.layout(0, (int) (headerOffset + footerOffset) - headerView.getMeasuredHeight(),
                headerView.getMeasuredWidth(), (int) (headerOffset + footerOffset));

        // All three children share the shift headerOffset + footerOffset: the header ends where
        // the content begins and the footer starts where it ends. Example: headerOffset 120 and
        // footerOffset 0 put the content top at 120, fully showing a 120 px header.
        contentView.layout(0, (int) (headerOffset + footerOffset), contentView.getMeasuredWidth(),
                (int) (headerOffset + footerOffset) + contentView.getMeasuredHeight());

        footerView.layout(
                0,
                (int) (headerOffset + footerOffset) + contentView.getMeasuredHeight(),
                footerView.getMeasuredWidth(),
                (int) (headerOffset + footerOffset) + contentView.getMeasuredHeight()
                        + footerView.getMeasuredHeight());

    }

    /**
     * One listener is kept; a new call replaces the old one, and null turns the callbacks off.
     */
    public void setOnRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 设置刷新时间
     */
    public void setUpdateDateLabel() {
        // Formats the current time as an abbreviated date and time for the device locale and
        // prefixes the resource label; runs on the first bind and after each successful refresh.
        String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
        updatedAtText.setText(getResources().getString(R.string.pull_to_refresh_header_last_time)
                + label);
    }



}
