/*
 * Drives the rank adapter around a slide animation of animLayout. On start, the adapter hides the
 * own entry through setShowAll(false). On end, animLayout is hidden, the given slide animation is
 * reset, all rows are shown again and the list is redrawn.
 */
package com.melravio.babycould.home.rank;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.melravio.babycould.model.RankBean;

class RankSlideAnimationListener implements Animation.AnimationListener {
    final AllRankFragment fragment;
    final TranslateAnimation slideAnimation;

    RankSlideAnimationListener(AllRankFragment fragment, TranslateAnimation slideAnimation) {
        this.fragment = fragment;
        this.slideAnimation = slideAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.animLayout.setVisibility(View.GONE);
        this.slideAnimation.reset();
        this.fragment.rankAdapter.setShowAll(true);
        this.fragment.rankAdapter.notifyDataSetChanged();
        // Scrolls to three rows above the own entry only when fewer than visibleItemCount2 - 6 ranks
        // follow it. For example, last rank 40, own rank 30 and visibleItemCount2 20 gives 10 < 14,
        // so it scrolls.
        if (Integer.valueOf(((RankBean)this.fragment.rankList.get(this.fragment.rankList.size() - 1)).getRank()).intValue() - Integer.valueOf(((RankBean)this.fragment.rankList.get(this.fragment.myPosition)).getRank()).intValue() < this.fragment.visibleItemCount2 - 6) {
            this.fragment.listView.setSelection(this.fragment.myPosition - 3);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Hiding the own row leaves getCount one short, and the adapter shifts each later row up
        // by one entry while the slide runs.
        this.fragment.rankAdapter.setShowAll(false);
    }
}
