/*
 * Back button handler for the web page screen; any click closes PravacyWebActivity through
 * ActivityUiUtils, without checking the view id.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.utils.ActivityUiUtils;

class PravacyWebBackClickListener implements View.OnClickListener {
    final PravacyWebActivity activity;
    PravacyWebBackClickListener(PravacyWebActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUiUtils.closeActivity(activity);
    }
}
