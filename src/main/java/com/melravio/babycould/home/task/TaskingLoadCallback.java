/*
 * Applies the in-progress task list response to its fragment. On flag 1 it replaces the fragment's
 * tasks with the received ones and then shows either the list or the empty view. Any other flag
 * shows the no-network view and a failure toast. The pull-to-refresh control is told the refresh
 * is complete in both paths, except when the response carries no task list or an exception is
 * thrown.
 */
package com.melravio.babycould.home.task;

import com.melravio.babycould.R;
import com.melravio.babycould.api.UserTaskListCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class TaskingLoadCallback implements UserTaskListCallback {
    final TaskingFragment fragment;

    TaskingLoadCallback(TaskingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResponseBean result) {
        // The list view is shown first in every case, before the flag is checked; the later
        // branches may switch to the no-data or no-network view.
        fragment.showList();
        if (result.flag == 1) {
            try {
                UserTaskBean taskBean = (UserTaskBean) result;
                //进行任务数据更新
                if (taskBean.usertasks != null) {
                    // Clear followed by addAll replaces the contents of the existing list object
                    // in place rather than assigning a new list.
                    fragment.tasks.clear();
                    fragment.tasks.addAll(taskBean.usertasks);
                    if (fragment.tasks == null) {
                        ActivityUiUtils.showToastRes(fragment.getActivity(), R.string.get_data_failed);
                        fragment.showNoNet();
                    } else if (fragment.tasks != null && !fragment.tasks.isEmpty()) {
                        // A non-empty result stores the current time, in milliseconds, in shared
                        // data under a key made of the user token followed by "Sys_updateTIme".
                        BabyApplication.sharedData.put(fragment.userToken + "Sys_updateTIme",
                                System.currentTimeMillis());
                        fragment.showList();
                        fragment.updateAdapter();
                    } else {
                        fragment.showNoData();
                    }
                    // Reached only when the response carried a task list.
                    fragment.pullRefreshView.onRefreshComplete();
                }
            } catch (Exception e) {
                // Any exception in this branch, including a failed cast, is only printed.
                e.printStackTrace();
            }
        } else {  // 请求失败
            fragment.showNoNet();
            ActivityUiUtils.showToastRes(fragment.getActivity(), R.string.get_data_failed);
            fragment.pullRefreshView.onRefreshComplete();
        }

    }
}
