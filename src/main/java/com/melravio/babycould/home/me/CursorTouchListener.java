/*
 * Makes the phone field's cursor visible on any touch of AddRelativeActivity's edit box.
 */
package com.melravio.babycould.home.me;

import android.view.MotionEvent;
import android.view.View;

 class CursorTouchListener implements View.OnTouchListener {
    final AddRelativeActivity activity;

    CursorTouchListener(AddRelativeActivity addrelativeactivity) {
        activity = addrelativeactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.phoneEdit.setCursorVisible(true);
        // Returning false lets the view handle the touch as usual.
        return false;
    }
}
