/*
 * Animator listener for the nineoldandroids library that hides its view with INVISIBLE, keeping
 * its layout space, on end, on cancel and on each repeat. A cancelled animation therefore also
 * leaves the view hidden, and start changes nothing.
 */
package com.melravio.babycould.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class InvisibleAnimatorListener implements Animator.AnimatorListener {

    final View view;

    InvisibleAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
