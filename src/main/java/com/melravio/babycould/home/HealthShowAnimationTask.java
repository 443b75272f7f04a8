/*
 * Runnable that slides the health fragment's bottom layout in and makes it visible. Unlike the
 * hide task, it does not check showGuide.
 */
package com.melravio.babycould.home;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melravio.babycould.R;

/** Shows the bottom layout with a slide-up animation */
class HealthShowAnimationTask implements Runnable {
    private final HealthFragment fragment;

    HealthShowAnimationTask(HealthFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        Animation animation;
        animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.locate_bottom_in);
        // A null animation only skips the slide; the layout still becomes visible.
        if (animation != null) {
            fragment.bottomLayout.setAnimation(animation);
        }
        fragment.bottomLayout.setVisibility(View.VISIBLE);
    }
}
