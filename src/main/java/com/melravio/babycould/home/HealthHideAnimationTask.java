/*
 * Runnable that slides the health fragment's bottom layout out and hides it, but only while the
 * fragment's showGuide flag is set.
 */
package com.melravio.babycould.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melravio.babycould.R;

/** Hides the bottom layout with a slide-down animation */
class HealthHideAnimationTask implements Runnable {
    private final HealthFragment fragment;

    HealthHideAnimationTask(HealthFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Animation animation;
        if (fragment.showGuide) {
            animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.locate_bottom_out);
            // If loading the animation gives null, the layout is still hidden, just without the
            // slide.
            if (animation != null) {
                fragment.bottomLayout.setAnimation(animation);
            }
            fragment.bottomLayout.setVisibility(View.GONE);
        }
    }
}
