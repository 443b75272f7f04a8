/*
 * Receives the category response for AddTaskActivity: it stores the categories, fills the left
 * list and loads the first category's tasks. Any exception, including a result that is not a
 * TaskCategoryBean, switches the screen to the network-error state.
 */
package com.melravio.babycould.home.task;

import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskCategoryCallback;
import com.melravio.babycould.home.task.adapter.TaskCategoryAdapter;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TaskCategoryBean;

import java.util.ArrayList;

// 加载第一分类信息回调
class TaskCategoryResponseHandler implements TaskCategoryCallback {
    final AddTaskActivity activity;

    TaskCategoryResponseHandler(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseBean result) {

        try {
            TaskCategoryBean taskCategoryBean = (TaskCategoryBean) result;
            LogUtils.debug("addleft", activity.getString(R.string.task_list_left));
            if (taskCategoryBean.toString() != null) {
                // The activity's list is replaced by the response list, and the adapter is built
                // on that new list. With a null or empty list, nothing further is requested.
                activity.categories = (ArrayList<TaskCategoryBean>) (taskCategoryBean.cats);
                if (activity.categories != null && !activity.categories.isEmpty()) {
                    activity.categoryAdapter = new TaskCategoryAdapter(activity,
                            activity.categories);
                    activity.leftList.setAdapter(activity.categoryAdapter);
                    activity.loadTaskList(activity.categories.get(0).getTc_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showNetError();
        }
    }
}
