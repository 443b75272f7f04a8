/*
 * Resets the swipe list's pressed state and consumes each touch; createFrontView gives it to every
 * row for other relations.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.MotionEvent;
import android.view.View;

class SwipeDismissTouchListener implements View.OnTouchListener {
    final RelativesAdapter adapter;

    SwipeDismissTouchListener(RelativesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.adapter.listView.resetPressedState();
        return true;
    }
}
