/*
 * Posted 300 ms after a pattern shorter than four points, it tells the user at least four points
 * are needed and colours the summary text as an error.
 */
package com.melravio.babycould.system;

import android.graphics.Color;

class ShowLockErrorRunnable implements Runnable {
    ShowLockErrorRunnable(GestureInputListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.activity.summaryText.setText("密码锁最少连接4个点，请重新输入");
        owner.activity.summaryText.setTextColor(Color.parseColor("#dd1111"));
    }

    private final GestureInputListener owner;
}
