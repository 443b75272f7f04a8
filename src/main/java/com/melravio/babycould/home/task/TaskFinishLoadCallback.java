/*
 * Passes the first-page task response, together with the row position fixed at construction, to
 * the finished-task fragment's result handler or failure handler.
 */
package com.melravio.babycould.home.task;

import com.melravio.babycould.api.UserTaskFirstPageCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserTaskBean;

class TaskFinishLoadCallback implements UserTaskFirstPageCallback {
    final int position;
    final TaskFinishFragment fragment;

    TaskFinishLoadCallback(TaskFinishFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(ResponseBean result) {
        try {
            UserTaskBean taskBean = (UserTaskBean) result;
            // Only a flag of 1 reaches the result handler; any other flag is ignored without
            // calling the failure handler. A response that is not a UserTaskBean makes the cast
            // above throw, and that exception lands in the failure branch, as does a null result
            // or any exception thrown by handleResult.
            if (result.flag == 1) {
                fragment.handleResult(taskBean, position);
            }
        } catch (Exception e) {
            fragment.handleFailure(position);
        }
    }
}
