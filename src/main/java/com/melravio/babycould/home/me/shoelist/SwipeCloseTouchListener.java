/*
 * Resets the swipe list's pressed state and consumes each touch; createFrontView gives it to the
 * selected relative rows.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.MotionEvent;
import android.view.View;

class SwipeCloseTouchListener implements View.OnTouchListener {
    final RelativesAdapter adapter;

    SwipeCloseTouchListener(RelativesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.adapter.listView.resetPressedState();
        return true;
    }
}
