/*
 * Dispatches clicks on the find-password screen to FindPasswordActivity. The next button verifies
 * the entered code, the code link requests a new one, and the back area closes activities.
 * Unmatched ids are ignored.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.R;

class FindPasswordClickListener implements View.OnClickListener {
    FindPasswordClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_passwordfind_next:// 下一步
                activity.verifyCode();
                break;
            case R.id.tv_passwordfind_getvalidation:// 验证码
                activity.requestCode();
                break;
            case R.id.rel_base_left:// 返回
                activity.closeAllActivities();
                break;
        }
    }

    private final FindPasswordActivity activity;
}
