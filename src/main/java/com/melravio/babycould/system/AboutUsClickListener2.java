/*
 * Routes clicks on the about screen to the owning AboutUsActivity by view id. Back closes
 * activities. Two rows open ProtocolActivity or WebViewActivity through the helper's animated
 * start. The version row starts an update check. Ids that match no case fall through with no
 * effect.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.common.WebViewActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class AboutUsClickListener2 implements View.OnClickListener {
    AboutUsClickListener2(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_iv:
                activity.closeAllActivities();
                break;
            case R.id.protocol_ll:
                Intent protocol = new Intent(activity.activityContext, ProtocolActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, protocol);
                break;
            case R.id.company_home_page_ll:
                Intent intent = new Intent(activity.activityContext, WebViewActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent);
                break;
            case R.id.tv_about_line_three:
                // The view is disabled and made unclickable before the request, which stops repeat
                // taps from sending duplicate version requests. Nothing in this listener turns it
                // back on.
                v.setEnabled(false);
                v.setClickable(false);
                activity.versionRequest.requestVersion();// 版本更新
                break;
        }
    }

    private final AboutUsActivity activity;
}
