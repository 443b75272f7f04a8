/*
 * Handles the update dialog's buttons on CheckVerActivity. Confirm downloads the APK from
 * versionBean's URL and marks keepService. Cancel stops the service stored under "CheckService".
 * Both paths finish the activity.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.utils.ActivityUiUtils;

class UpdateCheckClickListener implements View.OnClickListener {
    UpdateCheckClickListener(CheckVerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_ok:// 下载apk
                try {
                    activity.downloadApk(activity.versionBean.getUrl());
                    // keepService is set only after downloadApk returns. If the download throws,
                    // the flag is left as it was, and the catch stops the check service and toasts
                    // "下载失败" (download failed).
                    activity.keepService = true;
                } catch (Exception e) {
                    activity.finish();
                    Intent intent = null;
                    // The service intent is looked up in BabyApplication.sharedData. When nothing
                    // is stored under "CheckService", no service is stopped.
                    if (null != (intent = (Intent) BabyApplication.sharedData.get("CheckService"))) {
                        activity.stopService(intent);
                    }
                    ActivityUiUtils.showToast(activity.activityContext, "下载失败");
                }
                activity.finish();
                break;
            case R.id.dialog_cancel:
                Intent intent = null;
                if (null != (intent = (Intent) BabyApplication.sharedData.get("CheckService"))) {
                    activity.stopService(intent);
                }
                activity.finish();
                break;
        }
    }

    final CheckVerActivity activity;
}
