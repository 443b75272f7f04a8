/*
 * Claims every touch on the view: it moves focus to that view and returns true, so the touch is
 * consumed.
 */
package com.melravio.babycould.home;

import android.view.MotionEvent;
import android.view.View;

class RankTouchListener implements View.OnTouchListener {
    final RankFragment fragment;

    RankTouchListener(RankFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocus();
        return true;
    }
}
