/*
 * State set, with a setter and getter, shared by pull-down headers and pull-up footers.
 */
package com.melravio.babycould.widget.views.pulltorefresh;

/**
 * 下拉头部和上拉底部共用的状态。
 */
public interface ILoadingLayout {

    enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
    }

    void setState(State state);

    State getState();
}
