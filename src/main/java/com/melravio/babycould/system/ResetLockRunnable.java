/*
 * Posted by GestureInputListener one second after a correct pattern, it closes UnLockActivity
 * through the helper's closeActivity.
 */
package com.melravio.babycould.system;

import com.melravio.babycould.utils.ActivityUiUtils;

class ResetLockRunnable implements Runnable {
    ResetLockRunnable(GestureInputListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        ActivityUiUtils.closeActivity(owner.activity);
    }

    private final GestureInputListener owner;
}
