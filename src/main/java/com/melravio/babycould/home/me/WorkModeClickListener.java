/*
 * Handles the work mode screen. Tapping one of the two mode rows stores its value in selectedMode,
 * highlights it, and shows the save button only when the value differs from initialMode. Save
 * submits the choice only if it changed. Back closes the screen directly unless the choice
 * differs, in which case it calls showSaveDialog.
 */
package com.melravio.babycould.home.me;

import android.view.View;

import com.melravio.babycould.R;

class WorkModeClickListener implements View.OnClickListener {
    final ShoesWorkModeActivity activity;

    WorkModeClickListener(ShoesWorkModeActivity this$0) {

        this.activity = this$0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_base_left:
                // With no mode selected there is nothing to save, so the screen closes.
                if (this.activity.selectedMode == null) {
                    this.activity.closeAllActivities();
                    return;
                } else if (this.activity.selectedMode.equals(this.activity.initialMode)) {
                    this.activity.closeAllActivities();
                    return;
                } else {
                    this.activity.showSaveDialog();
                    return;
                }
            case R.id.tv_save_shoework:
                if (!this.activity.selectedMode.equals(this.activity.initialMode)) {
                    this.activity.submitWorkMode(this.activity.selectedMode);
                    return;
                }
                return;
            case R.id.lin_work_security:
                // Example: with initialMode "1", tapping this row sets "3", highlights mode 3 and
                // shows the save button.
                this.activity.selectedMode = "3";
                this.activity.highlightMode(3);
                if ("3".equals(this.activity.initialMode)) {
                    this.activity.saveButton.setVisibility(View.GONE);
                    return;
                } else {
                    this.activity.saveButton.setVisibility(View.VISIBLE);
                    return;
                }
            case R.id.lin_work_saveele:
                // Like the row above, but with value "1". The save button hides again when the
                // choice returns to the initial mode.
                this.activity.selectedMode = "1";
                this.activity.highlightMode(1);
                if ("1".equals(this.activity.initialMode)) {
                    this.activity.saveButton.setVisibility(View.GONE);
                    return;
                } else {
                    this.activity.saveButton.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                return;
        }
    }
}
