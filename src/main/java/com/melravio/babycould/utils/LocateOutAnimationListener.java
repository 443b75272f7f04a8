/*
 * Chains two animations on one view. When the first animation ends, it starts the
 * locate_bottom_out exit animation with a HideViewAnimationListener, which sets the view to GONE
 * once the exit finishes.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.melravio.babycould.R;

final class LocateOutAnimationListener implements Animation.AnimationListener {
    LocateOutAnimationListener(final Context context, final View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * These fields are package-private so HideViewAnimationListener can reach the view it hides.
     */
    final Context context;

    final View view;

    public void onAnimationEnd(Animation animation) {
        ViewAnimator.startAnimation(this.context, this.view
                                     , R.anim.locate_bottom_out
                                     , new HideViewAnimationListener(this));
        // The 300 ms wait is the exit animation's start offset, so the UI thread is not blocked.
        this.view.getAnimation().setStartOffset(300L);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
