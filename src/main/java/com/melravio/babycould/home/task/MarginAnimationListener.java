/*
 * Finishes the arrow slide started by AddTaskActivity.animateSlide: when the animation ends, it
 * removes it and fixes the view at the end point through applyTopMargin.
 */
package com.melravio.babycould.home.task;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;

/**
 * Moves the view to the end point by its top margin once the animation has ended.
 */
class MarginAnimationListener implements Animation.AnimationListener {
    final AddTaskActivity activity;
    final View view;
    final Point point;

    MarginAnimationListener(AddTaskActivity activity, View view, Point point) {
        this.activity = activity;
        this.view = view;
        this.point = point;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing first drops the animation's transform, so only the new margin places the view.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        AddTaskActivity.applyTopMargin(point, view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
