/*
 * Handles the version check reply for the about screen. On a successful reply with a non-empty
 * list, the first entry becomes the current version. It is stored on the activity and in
 * BabyApplication.sharedData under "verbean", and the update dialog is closed. The code then
 * either reports that there is no newer version or highlights the version label and opens
 * CheckVerActivity. A failed flag shows the server message instead.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.api.VersionListener;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.VersionBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.UpdateDialogHelper;

class AboutUsVersionCallback implements VersionListener {
    final AboutUsActivity activity;
    AboutUsVersionCallback(AboutUsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(ResponseBean response) {
        // The version row is re-enabled first, on every reply, so it stays usable whether the
        // check succeeds, fails or throws.
        activity.findViewById(R.id.tv_about_line_three).setEnabled(true);
        activity.findViewById(R.id.tv_about_line_three).setClickable(true);
        if (response.flag == 1) {
            try {
                // The cast assumes that a flag of 1 means the reply is a VersionBean; a
                // ClassCastException lands in the catch below and is only printed.
                VersionBean versionBean=(VersionBean) response;
                if (versionBean.verlist == null || versionBean.verlist.isEmpty()) {
                    return;
                }else{
                    activity.versionBean=versionBean.verlist.get(0);
                    BabyApplication.sharedData.put("verbean", activity.versionBean);
                    UpdateDialogHelper.dismissUpdateDialog();
                    // A version of "-1" is treated as no newer version; any other value, even an
                    // empty one, falls through to the launch of CheckVerActivity.
                    if ("-1".equals(activity.versionBean.getVersion())) {
                        ActivityUiUtils.showToast(activity.activityContext,"没有更新的版本了");
                    } else {
                        if (!TextUtils.isEmpty(activity.versionBean.getVersion())) {
                            activity.versionHintTv.setText("V" + activity.versionBean.getVersion());
                            // Only a non-empty version gives the row this click listener, so
                            // tapping it again opens the update dialog.
                            activity.findViewById(R.id.tv_about_line_three).setOnClickListener(activity.clickListener);
                            activity.versionHintTv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.vertext_shape));
                            activity.versionHintTv.setTextColor(activity.getResources().getColor(R.color.app_color_white));
                        }
                        BabyApplication.sharedData.put("verbean", activity.versionBean);
                        Intent intent=new Intent(activity.activityContext,CheckVerActivity.class);
                        intent.putExtra("ver", activity.versionBean);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            ActivityUiUtils.showToast(activity.activityContext,response.msg);
        }
    }
}
