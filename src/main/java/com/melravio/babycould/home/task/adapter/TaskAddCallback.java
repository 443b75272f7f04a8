/*
 * Handles the response to adding or completing a task from the task list. On flag 1 it moves the
 * row's status forward through the adapter and marks both task fragments as needing a refresh; a
 * completion also adds the returned coins to the stored coin count. Any other flag shows the
 * server's message. A response whose string form is empty shows a network-error toast instead.
 */
package com.melravio.babycould.home.task.adapter;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseCallback;
import com.melravio.babycould.home.task.AddTaskActivity;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TaskResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;

class TaskAddCallback implements TaskResponseCallback {
    final int position;
    final TaskListHolder holder;
    final String action;
    final TaskListAdapter adapter;

    TaskAddCallback(TaskListAdapter adapter, int position, TaskListHolder holder, String action) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onResult(ResponseBean result) {
        TaskResponseBean taskResponseBean = (TaskResponseBean) result;
        // The test is on the response's toString(); a null result would throw at this line rather
        // than reach the error toast.
        if (!TextUtils.isEmpty(taskResponseBean.toString())) {
            // The task_control string is only logged, under the tag "addtask".
            String temp = adapter.context.getString(R.string.task_control);
            LogUtils.log("addtask", temp);
            if (taskResponseBean.flag == 1) {
                // The adapter's context is cast to AddTaskActivity, so any other context throws
                // ClassCastException here.
                AddTaskActivity mAddTaskActivity = (AddTaskActivity) adapter.context;
                // The row is restyled before the fragments are flagged; the position and holder
                // are those captured when the request was sent.
                adapter.updateStatus(position, holder);
                if (action.equals("/tasks/add")) {
                    //下个页面需要刷新
                    adapter.taskingFragment.setNeedsRefresh(true);
                    adapter.taskFinishFragment.setNeedsRefresh(true);

                } else if (action.equals("/tasks/complete")) {
                    //下个页面需要刷新
                    adapter.taskingFragment.setNeedsRefresh(true);
                    adapter.taskFinishFragment.setNeedsRefresh(true);
                    // Coins are kept as a string preference. For example, a stored "40" plus a
                    // returned "15" are each parsed, summed to 55, and written back as "55". A
                    // non-numeric value in either place makes parseInt throw.
                    int taskCoin = Integer.parseInt(PreferenceStore.getAppString(adapter.context, "coins"));
                    taskCoin += Integer.parseInt(taskResponseBean.getCoins());
                    PreferenceStore.putStringPref(adapter.context, "coins", taskCoin + "");
                }
            } else {
                String temp_m = taskResponseBean.msg;
                ActivityUiUtils.showToast(adapter.context, temp_m);
            }
        } else {
            ActivityUiUtils.showToastRes(adapter.context, R.string.net_error);
        }
    }
}
