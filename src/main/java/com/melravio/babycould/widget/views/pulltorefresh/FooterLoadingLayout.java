/*
 * Footer variant of LoadingLayout that supplies the hint for each state. Any state not listed,
 * including NONE, RESET and PULL_TO_REFRESH, gets the pull-up prompt.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

import android.content.Context;

/**
 * 加载更多的底部。
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getHintText(State state) {
        switch (state) {
            case RELEASE_TO_REFRESH:
                return "松开加载更多";
            case REFRESHING:
                return "正在加载…";
            case NO_MORE_DATA:
                return "没有更多数据了";
            default:
                return "上拉加载更多";
        }
    }
}
