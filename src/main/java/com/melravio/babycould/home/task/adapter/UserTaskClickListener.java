/*
 * Click listener attached to finished-task rows; its onClick body is empty, so clicks on a row do
 * nothing.
 */
package com.melravio.babycould.home.task.adapter;

import android.view.View;

class UserTaskClickListener implements View.OnClickListener {
    final TaskFinishAdapter adapter;

    UserTaskClickListener(TaskFinishAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
