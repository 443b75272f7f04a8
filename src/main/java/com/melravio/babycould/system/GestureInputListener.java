/*
 * Checks a completed unlock pattern on UnLockActivity. A pattern under four points is cleared and
 * followed by a delayed error message. A match with gesturePassword shows a closed notice and
 * closes the screen one second later. A mismatch only clears the pattern.
 */
package com.melravio.babycould.system;

import android.graphics.Color;

import com.melravio.babycould.widget.lock.GestureCallback;

class GestureInputListener implements GestureCallback {
    GestureInputListener(UnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternComplete(String password) {
        if (password == null || password.equals("")) {
            return;
        }
        // The pattern arrives as comma-separated points. For example, "1,2,5,8" splits into 4
        // parts and passes the check, while "1,2,5" gives 3 and takes the error path.
        String[] array = password.split(",");
        if (array.length < 4) {// 最少四个点
            activity.passwordView.clearPatternDelayed(1000L);
            activity.summaryText.postDelayed(new ShowLockErrorRunnable(this), 300L);
        } else {
            if (activity.gesturePassword.equals(password)) {// 密码锁正确
                activity.summaryText.setTextColor(Color.DKGRAY);
                activity.summaryText.setText("图形锁已关闭");
                activity.summaryText.postDelayed(new ResetLockRunnable(this), 1000L);
            } else {
                activity.passwordView.clearPatternDelayed(1000L);
            }
        }
    }

    final UnLockActivity activity;
}
