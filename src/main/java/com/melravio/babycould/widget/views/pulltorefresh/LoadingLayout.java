/*
 * Base for header and footer views: one centred TextView whose text is recomputed from getHintText
 * on every setState. It is optionally followed by a stored last-updated label.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 刷新头部/底部：一行按状态变化的文字。
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private State state = State.NONE;
    private final TextView hintView;
    private CharSequence lastUpdatedLabel;

    public LoadingLayout(Context context) {
        super(context);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        // 12dp converted to pixels for the top and bottom padding.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintView.setPadding(0, padding, 0, padding);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This calls the subclass's getHintText from inside the constructor, before subclass
        // fields are initialised, so overrides must not rely on them.
        setState(State.RESET);
    }

    /** 各状态下显示的文字 */
    protected abstract CharSequence getHintText(State state);

    @Override
    public void setState(State state) {
        this.state = state;
        CharSequence text = getHintText(state);
        // The last-updated label is added on a second line only while pulling; refreshing and
        // reset states show the hint alone.
        if (lastUpdatedLabel != null && (state == State.PULL_TO_REFRESH || state == State.RELEASE_TO_REFRESH)) {
            text = text + "\n" + lastUpdatedLabel;
        }
        hintView.setText(text);
    }

    @Override
    public State getState() {
        return state;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public void show(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
