/*
 * Dispatches taps on the password recovery screen: the header back button closes it, the get-code
 * text requests a verification code, and the next button validates the entered code. Other ids are
 * ignored.
 */
package com.melravio.babycould.system;

import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;

class PasswordFindClickListener implements View.OnClickListener {
    final PasswordFindActivity activity;
    PasswordFindClickListener(PasswordFindActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_base_left:
                ActivityUiUtils.closeActivity(activity);
                break;
            case R.id.tv_passwordfind_getvalidation:
                activity.requestCode();
                break;
            case R.id.btn_passwordfind_next:
                activity.validateCodeInput();
                break;
        }
    }
}
