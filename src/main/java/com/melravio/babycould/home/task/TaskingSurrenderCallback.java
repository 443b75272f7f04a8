/*
 * Handles the server's answer to giving up an in-progress task. On flag 1 it removes that task
 * from the fragment's list, shows the empty view if no tasks remain, refreshes the adapter and
 * toasts success. On any other flag it only toasts failure.
 */
package com.melravio.babycould.home.task;

import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserTaskBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class TaskingSurrenderCallback implements TaskResponseCallback {
    final int position;
    final TaskingFragment fragment;
    private final UserTaskBean task;

    TaskingSurrenderCallback(TaskingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        // The task is read when the callback is constructed, so the position must be valid in the
        // fragment's list at that moment; otherwise get throws.
        this.task = fragment.tasks.get(position);
    }

    @Override
    public void onResult(ResponseBean result) {
        if (result.flag == 1) {
            // task is the item captured when the request was made. It is removed by identity, so
            // later changes to the list do not affect which row goes.
            fragment.tasks.remove(task);
            // The empty view is checked after the removal, so removing the last remaining task
            // switches the fragment to the no-data view.
            if (fragment.tasks.isEmpty()) {
                fragment.showNoData();
            }
            // Skipped when the fragment has no adapter set.
            if (fragment.taskAdapter != null) {
                fragment.taskAdapter.notifyDataSetChanged();
            }
            ActivityUiUtils.showToast(fragment.context, fragment.context.getString(R.string.surrender) + fragment.context.getString(R.string.success));
        } else {
            String temp = fragment.context.getString(R.string.surrender) + fragment.context.getString(R.string.failure);
            ActivityUiUtils.showToast(fragment.context, temp);
        }
    }
}
