/*
 * Animation listener that takes its view out of layout by setting it GONE when the animation ends.
 * Start and repeat are ignored, so the view keeps its current visibility while the animation runs.
 */
package com.melravio.babycould.utils;

import android.view.View;
import android.view.animation.Animation;

final class HideAfterAnimationListener implements Animation.AnimationListener {

    final View view;

    HideAfterAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
