/*
 * Slides the fragment's bottom bar into view with the locate_bottom_in animation. Unlike
 * HideRankBarTask, it needs only a context and no retry flag. If the animation fails to load, the
 * bar still becomes visible without it.
 */
package com.melravio.babycould.home.rank;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melravio.babycould.R;

class ShowRankBarTask implements Runnable {
    final AllRankFragment fragment;

    ShowRankBarTask(AllRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.context != null) {
            Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.locate_bottom_in);
            if (animation != null) {
                this.fragment.bottomLayout.setAnimation(animation);
            }

            this.fragment.bottomLayout.setVisibility(View.VISIBLE);
        }

    }
}
