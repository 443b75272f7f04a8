package com.melravio.babycould.home.task;

import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

/**
 * Result of surrendering one task. On success the row is removed locally without reloading the
 * list.
 */
class TaskingSurrenderCallback implements TaskResponseCallback {
    final int position;
    final TaskingFragment fragment;

    TaskingSurrenderCallback(TaskingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(ResponseBean result) {
        if (result.flag == 1) {
            // position is the index captured when the request was made. It must still match the
            // list when the response arrives.
            fragment.tasks.remove(position);
            if (fragment.tasks.isEmpty()) {
                fragment.showNoData();
            }
            if (fragment.taskAdapter != null) {
                fragment.taskAdapter.notifyDataSetChanged();
            }
            // The toast text joins two string resources with no separator.
            ActivityUiUtils.showToast(fragment.context, fragment.context.getString(R.string.surrender) + fragment.context.getString(R.string.success));
        } else {
            String temp = fragment.context.getString(R.string.surrender) + fragment.context.getString(R.string.failure);
            ActivityUiUtils.showToast(fragment.context, temp);
        }
    }
}
