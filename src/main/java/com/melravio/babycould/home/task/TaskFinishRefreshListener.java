/*
 * Turns pull gestures on the finished-task list into page requests on the fragment. Pulling down
 * requests with argument 2 and pulling up requests with argument 1. Both gestures are skipped
 * while the fragment's task list is empty, so neither one requests anything until that list holds
 * at least one task.
 */
package com.melravio.babycould.home.task;

import android.widget.ListView;

import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.widget.views.pulltorefresh.PullRefreshListener;
import com.melravio.babycould.widget.views.pulltorefresh.PullToRefreshBase;

class TaskFinishRefreshListener implements PullRefreshListener<ListView> {
    final TaskFinishFragment fragment;

    TaskFinishRefreshListener(TaskFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.setLastUpdatedLabel(refreshView.getLastUpdatedLabel());
        LogUtils.log(TaskFinishFragment.CLASS_TAG, "onPullDownToRefresh 2");
        if (!fragment.userTasks.isEmpty()) {
            fragment.requestTasks(2);
        } else {
            LogUtils.log(TaskFinishFragment.CLASS_TAG, "mTaskFinishList is null");
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LogUtils.log(TaskFinishFragment.CLASS_TAG, "onPullUpToRefresh 1");
        // Unlike pull-down, an empty list here is skipped without writing a log line.
        if (!fragment.userTasks.isEmpty()) {
            fragment.requestTasks(1);
        }
    }
}
