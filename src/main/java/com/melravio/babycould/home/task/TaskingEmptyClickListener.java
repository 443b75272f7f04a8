/*
 * Click handler for the in-progress task fragment. It reloads the fragment's tasks, passing true,
 * only when the clicked view has the no-data button's id; clicks on views with any other id do
 * nothing.
 */
package com.melravio.babycould.home.task;

import android.view.View;

import com.melravio.babycould.R;

class TaskingEmptyClickListener implements View.OnClickListener {
    final TaskingFragment fragment;

    TaskingEmptyClickListener(TaskingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_locate_nodata:
                fragment.loadTasks(true);
                break;

            default:
                break;
        }
    }
}
