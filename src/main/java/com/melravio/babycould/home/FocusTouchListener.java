/*
 * Makes a touched view take focus and consumes the touch event.
 */
package com.melravio.babycould.home;

import android.view.MotionEvent;
import android.view.View;

/** Focus handler for the health fragment scroll view */
class FocusTouchListener implements View.OnTouchListener {
    private final HealthFragment fragment;

    FocusTouchListener(HealthFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        // Returning true marks the event as handled, so Android does not pass it on to the view's
        // own onTouchEvent.
        return true;
    }
}
