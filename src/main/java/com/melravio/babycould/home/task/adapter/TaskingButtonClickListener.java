/*
 * One instance per task row, keeping the bean it was bound with.
 */
package com.melravio.babycould.home.task.adapter;

import android.view.View;

import com.melravio.babycould.model.UserTaskBean;

/**
 * Click handler for one task row; passes only the bound task's t_id to TaskingAdapter.surrender.
 */
class TaskingButtonClickListener implements View.OnClickListener {
    final TaskingAdapter adapter;
    final UserTaskBean task;

    TaskingButtonClickListener(TaskingAdapter taskingAdapter, UserTaskBean userTaskBean) {
        this.adapter = taskingAdapter;
        this.task = userTaskBean;
    }

    @Override
    public void onClick(View v) {
        // t_id is read at click time, so any change made to the bean after binding is what gets
        // sent.
        this.adapter.surrender(this.task.getT_id());
    }
}
