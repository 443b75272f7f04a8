package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.melravio.babycould.R;

/**
 * After the first animation ends, it waits, then plays locate_bottom_out and finally hides the
 * view.
 */
final class LocateOutAnimationListener implements Animation.AnimationListener {
    LocateOutAnimationListener(final Context context, final View view) {
        this.context = context;
        this.view = view;
    }

    final Context context;

    final View view;

    public void onAnimationEnd(Animation animation) {
        try {
            // Blocks the thread that delivers the callback for 300 ms before the exit animation
            // starts.
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ViewAnimator.startAnimation(this.context, this.view
                                     , R.anim.locate_bottom_out
                                     , new HideViewAnimationListener(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
