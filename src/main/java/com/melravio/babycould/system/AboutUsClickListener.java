/*
 * Opens the update dialog from the about screen when the version row is tapped, passing an
 * UpdateDialogListener that keeps a reference back to this listener.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.widget.dialog.UpdateDialogHelper;

class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;
    AboutUsClickListener(AboutUsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        UpdateDialogHelper.showUpdateDialog(activity.activityContext,new UpdateDialogListener(this));
    }
}
