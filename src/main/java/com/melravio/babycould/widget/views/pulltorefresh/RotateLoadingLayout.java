/*
 * Supplies the pull-to-refresh header's hint text for each state and leaves all other header
 * behaviour to LoadingLayout.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;

/**
 * 下拉刷新的头部。
 */
public class RotateLoadingLayout extends LoadingLayout {

    public RotateLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getHintText(State state) {
        // Any state other than release-to-refresh or refreshing falls back to the pull prompt.
        switch (state) {
            case RELEASE_TO_REFRESH:
                return "松开刷新";
            case REFRESHING:
                return "正在刷新…";
            default:
                return "下拉刷新";
        }
    }
}
