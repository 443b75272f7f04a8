/*
 * Opens LoginActivity from the guide screen when the attached view is clicked. The held
 * GuideViewActivity serves as both the Intent's context and the launcher passed to
 * ActivityUiUtils.startActivityWithAnim.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.utils.ActivityUiUtils;

class GuideLoginClickListener implements View.OnClickListener {
    final GuideViewActivity activity;

    GuideLoginClickListener(GuideViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity, LoginActivity.class);
        ActivityUiUtils.startActivityWithAnim(this.activity, intent);
    }
}
