/*
 * Maps three view ids on the change-password screen to ChangePasswordActivity actions: requesting
 * a verification code, saving the new password, and closing through the back area. Any other id is
 * ignored.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.R;

class ChangePasswordClickListener implements View.OnClickListener {
    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_changepassword_getvalidation:// 获取验证码
                activity.requestCode();
                break;
            case R.id.btn_passwordsecondfind_save:// 保存
                activity.submit();
                break;
            case R.id.rel_base_left:// 返回
                activity.closeAllActivities();
                break;
        }
    }

    private final ChangePasswordActivity activity;
}
