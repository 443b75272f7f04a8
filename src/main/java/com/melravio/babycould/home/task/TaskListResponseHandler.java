package com.melravio.babycould.home.task;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskListCallback;
import com.melravio.babycould.home.task.adapter.TaskListAdapter;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TaskListBean;

import java.util.ArrayList;

/**
 * Shows one category's tasks in the right list. categoryId is passed on to the adapter.
 */
class TaskListResponseHandler implements TaskListCallback {
    final AddTaskActivity activity;
    final String categoryId;

    TaskListResponseHandler(AddTaskActivity activity, String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void onResult(ResponseBean result) {
        // 根据请求状态，显示列表
        activity.loadingView.showAndStopLoadingDelayed();
        // Any exception, including a result that is not a TaskListBean, only hides the loading
        // view and leaves the right list as it was.
        try {
            TaskListBean taskListBean = (TaskListBean) result;
            // A null tasklist changes nothing on screen.
            if (taskListBean.tasklist != null) {
                LogUtils.debug("addright", activity.getString(R.string.task_list_right));
                activity.showTaskList();
                // Takes over the response list itself. An empty list shows noDataView instead of
                // the right list.
                activity.tasks = (ArrayList<TaskListBean>) taskListBean.tasklist;
                if (activity.tasks == null || activity.tasks.isEmpty()) {
                    activity.rightList.setVisibility(View.GONE);
                    activity.noDataView.setVisibility(View.VISIBLE);
                } else {
                    activity.rightList.setVisibility(View.VISIBLE);
                    activity.noDataView.setVisibility(View.GONE);
                    activity.taskAdapter = new TaskListAdapter(activity,
                            activity.tasks, categoryId);
                    activity.rightList.setAdapter(activity.taskAdapter);
                }
            }
        } catch (Exception e) {
            activity.loadingView.hideLoading();
        }
    }
}
