/*
 * Retry action for the task loading view: it reloads the tasks of the first category and does
 * nothing while the category list is null or empty.
 */
package com.melravio.babycould.home.task;

import android.view.View;

import com.melravio.babycould.model.TaskCategoryBean;

class FirstCategoryClickListener implements View.OnClickListener {
    final AddTaskActivity activity;

    FirstCategoryClickListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.categories != null && activity.categories.size() > 0) {
            activity.loadTaskList(activity.categories.get(0).getTc_id());
        }
    }
}
