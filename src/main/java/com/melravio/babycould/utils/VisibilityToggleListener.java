/*
 * Animation listener that shows its view as the animation starts and sets it GONE when it ends, so
 * the view is visible only while the animation plays; repeats change nothing.
 */
package com.melravio.babycould.utils;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityToggleListener implements Animation.AnimationListener {

    final View view;

    VisibilityToggleListener(View view) {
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
        this.view.setVisibility(View.VISIBLE);
    }
}
