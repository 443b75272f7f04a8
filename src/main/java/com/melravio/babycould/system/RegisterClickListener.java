/*
 * Dispatches taps on the registration screen by view id. The back button closes the screen, the
 * head image and the camera icon both open the avatar dialog, the code text requests a code, and
 * the submit button submits the form. The two link texts open PravacyWebActivity with a "flag"
 * extra of "server" or "privacy", which is the only difference between them.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    RegisterClickListener(RegisterActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_base_left:
                ActivityUiUtils.closeActivity(activity);
                break;
            case R.id.img_regist_head://上传头像布局
            // This case falls through from the one above, so both ids share one action.
            case R.id.img_regist_camare://上传头像布局
                activity.showAvatarDialog();
                break;

            case R.id.tv_regist_getvalidation:
                activity.requestCode();
                break;

            case R.id.btn_regist_submit:
                activity.submit();
                break;
            case R.id.tv_regist_server:
                Intent intent = new Intent(activity.activityContext, PravacyWebActivity.class);
                intent.putExtra("flag", "server");
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent);
                break;
            case R.id.tv_regist_privacy:
                // A separate name is needed because intent from the previous case is still in
                // scope inside the switch.
                Intent intent2 = new Intent(activity.activityContext, PravacyWebActivity.class);
                intent2.putExtra("flag", "privacy");
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent2);
                break;
        }
    }
}
