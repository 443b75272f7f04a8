/*
 * Tightens isVerticalPull: a move must pass the touch slop and also be more vertical than
 * horizontal. For example, dx 40 and dy 30 is not a pull.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 内容是可横滑的列表时使用：只有竖直方向占优的移动才算上下拉动，横滑留给列表项。
 */
public abstract class PullToRefreshBaseWithSwip<T extends View> extends PullToRefreshBase<T> {

    public PullToRefreshBaseWithSwip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isVerticalPull(float dx, float dy) {
        return super.isVerticalPull(dx, dy) && Math.abs(dy) > Math.abs(dx);
    }
}
