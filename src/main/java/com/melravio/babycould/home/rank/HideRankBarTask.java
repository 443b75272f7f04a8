package com.melravio.babycould.home.rank;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melravio.babycould.R;

class HideRankBarTask implements Runnable {
    final AllRankFragment fragment;

    HideRankBarTask(AllRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Hides the bar only while isRetryWaiting is set and a context exists. The layout goes away
        // even if no animation loaded.
        if (this.fragment.context != null && this.fragment.isRetryWaiting) {
            Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.locate_bottom_out);
            if (animation != null) {
                this.fragment.bottomLayout.setAnimation(animation);
            }

            this.fragment.bottomLayout.setVisibility(View.GONE);
        }

    }
}
