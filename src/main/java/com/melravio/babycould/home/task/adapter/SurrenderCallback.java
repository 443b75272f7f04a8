/*
 * Handles a task reply for TaskingAdapter. A reply with flag 1 adds the returned coins to the
 * stored "coins" preference, refreshes the adapter's view and sets HomeActivity.refreshMe. A reply
 * with any other flag, a null reply, or an exception while handling it hides TitledLoadingDialog
 * and shows a toast. LoadingDialog is hidden first on every call.
 */
package com.melravio.babycould.home.task.adapter;

import com.melravio.babycould.R;
import com.melravio.babycould.api.TaskResponseCallback;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TaskResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

class SurrenderCallback implements TaskResponseCallback {
    final TaskingAdapter adapter;

    SurrenderCallback(TaskingAdapter taskingAdapter) {
        this.adapter = taskingAdapter;
    }

    @Override
    public void onResult(ResponseBean resp) {
        LoadingDialog.hide();
        if (resp != null) {
            try {
                // The cast throws if the reply is a different ResponseBean subtype. That
                // exception, like a non-numeric value in parseInt below, lands in the catch and
                // shows the "complete" plus "failure" toast.
                TaskResponseBean taskResp = (TaskResponseBean) resp;
                if (resp.flag == 1) {
                    // With a null context the coin update is skipped, but the view refresh and the
                    // refreshMe flag still happen.
                    if (this.adapter.context != null) {
                        String coinstr = PreferenceStore.getAppString(this.adapter.context, "coins");
                        if (taskResp.getCoins() != null && !taskResp.getCoins().equals("")) {
                            // Both strings are parsed as decimal ints and summed before being
                            // stored back as a string. For example, a stored "120" plus a returned
                            // "30" stores "150".
                            int coins = Integer.parseInt(coinstr) + Integer.parseInt(taskResp.getCoins());
                            PreferenceStore.putStringPref(this.adapter.context, "coins", "" + coins);
                        }
                    }
                    this.adapter.refreshView.refresh();
                    HomeActivity.refreshMe = true;
                    return;
                }
                TitledLoadingDialog.hide();
                ActivityUiUtils.showToast(this.adapter.context, taskResp.msg);
            } catch (Exception e) {
                TitledLoadingDialog.hide();
                ActivityUiUtils.showToast(this.adapter.context, String.valueOf(this.adapter.context.getString(R.string.complete)) + this.adapter.context.getString(R.string.failure));
            }
        } else {
            TitledLoadingDialog.hide();
            ActivityUiUtils.showToastRes(this.adapter.context, R.string.get_data_failed);
        }
    }
}
