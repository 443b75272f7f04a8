/*
 * Ends the slide-out chain started by LocateOutAnimationListener: when the exit animation
 * finishes, it sets the parent listener's view to GONE. It reads the parent's package-private view
 * field.
 */
package com.melravio.babycould.utils;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
    HideViewAnimationListener(final LocateOutAnimationListener parentListener) {
        this.parentListener = parentListener;
    }

    private final LocateOutAnimationListener parentListener;

    public void onAnimationEnd(Animation animation) {
        this.parentListener.view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
