/*
 * Click listener for a task-list row's action button. When a network is available, it sends a
 * complete request for status "1" or an add request for status "5" through the adapter; with no
 * network it shows a network-error toast. Any other status, such as "3", sends nothing.
 */
package com.melravio.babycould.home.task.adapter;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.model.TaskListBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.NetworkUtils;

class TaskFinishClickListener implements View.OnClickListener {
    TaskListBean task;
    TaskListHolder holder;
    int position;
    final TaskListAdapter adapter;

    public TaskFinishClickListener(TaskListAdapter adapter, TaskListBean task, int position, TaskListHolder holder) {
        this.adapter = adapter;
        this.task = task;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the button id reacts; the task, position and holder were fixed when the row was
            // bound.
            case R.id.btn_finish:
                if (NetworkUtils.isNetworkAvailable(adapter.context)) {
                    if (task.getStatus().equals("1")) {
                        adapter.sendTaskRequest(task, "/tasks/complete", position, holder);
                    } else if (task.getStatus().equals("5")) { // 5 添加任务
                        adapter.sendTaskRequest(task, "/tasks/add", position, holder);
                    }
                } else {
                    ActivityUiUtils.showToastRes(adapter.context, R.string.net_error);
                }
                break;
            default:
                break;
        }
    }
}
