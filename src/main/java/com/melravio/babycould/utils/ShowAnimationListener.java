/*
 * Animation listener that chains a second step. The view becomes VISIBLE as the animation starts,
 * and when it ends, ViewAnimator starts the map_baby_scale animation on the same view and hands it
 * nextListener.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;

final class ShowAnimationListener implements Animation.AnimationListener {

    final View view;
    final Context context;
    final Animation.AnimationListener nextListener;

    ShowAnimationListener(View view, Context context, Animation.AnimationListener nextListener) {
        this.view = view;
        this.context = context;
        this.nextListener = nextListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Because this runs on end, the scale step starts only after the first animation has
        // finished.
        ViewAnimator.startAnimation(context, view, R.anim.map_baby_scale, nextListener);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    	LogUtils.info("current babay View is visible");
        this.view.setVisibility(View.VISIBLE);
    }
}
