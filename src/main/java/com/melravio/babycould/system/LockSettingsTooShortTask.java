/*
 * Delayed runnable that shows the red minimum-of-four-points warning in the hint text, posted 300
 * ms after a pattern that is too short.
 */
package com.melravio.babycould.system;

import android.graphics.Color;

class LockSettingsTooShortTask implements Runnable {
    final LockSettingsPatternListener listener;
    LockSettingsTooShortTask(LockSettingsPatternListener listener) {
        this.listener=listener;
    }

    @Override
    public void run() {
        listener.activity.hintText.setText("密码锁最少连接4个点，请重新输入");
        listener.activity.hintText.setTextColor(Color.parseColor("#dd1111"));
    }
}
