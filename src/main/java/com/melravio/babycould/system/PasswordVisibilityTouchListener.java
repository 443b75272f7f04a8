/*
 * Shows the password in passwordEt while a finger is down on the touched view and masks it again
 * on release. It does this by swapping the field's transformation method.
 */
package com.melravio.babycould.system;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

class PasswordVisibilityTouchListener implements View.OnTouchListener {
    PasswordVisibilityTouchListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 显示
                activity.passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case MotionEvent.ACTION_UP:// 隐藏
                activity.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }

        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling, such as click processing.
        return false;
    }

    final ChangePasswordActivity activity;
}
