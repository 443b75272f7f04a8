/*
 * Dispatches clicks on the registration profile screen to FillUserInfoActivity. The camera icon
 * and the avatar image both open the avatar dialog. The code link calls initJPush, submit calls
 * submitRegister, and cancel returns to LoginActivity.
 */
package com.melravio.babycould.system;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;

class FillUserInfoClickListener implements View.OnClickListener {
    FillUserInfoClickListener(FillUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_regist_camare:// 修改头像
            case R.id.img_regist_head:
                activity.showAvatarDialog();
                break;
            case R.id.btn_base_left:// 左上角取消按钮
                Intent intent = new Intent(activity.activityContext, LoginActivity.class);
                // The next line casts activityContext to Activity, so this branch requires the
                // stored context to be an Activity instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUiUtils.startActivityWithAnim(((Activity) activity.activityContext), intent);
                break;
            case R.id.tv_regist_getvalidation:// 验证码
                activity.initJPush();
                break;
            case R.id.btn_regist_submit:// 完成
                activity.submitRegister();
                break;
        }
    }

    final FillUserInfoActivity activity;
}
