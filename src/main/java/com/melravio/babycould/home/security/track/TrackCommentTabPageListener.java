/*
 * Keeps TrackCommentTabActivity's tab bar in step with swipes by passing each newly selected page
 * index to selectTab; scroll progress and scroll-state changes are ignored.
 */
package com.melravio.babycould.home.security.track;

import android.support.v4.view.ViewPager;

class TrackCommentTabPageListener implements ViewPager.OnPageChangeListener {
    final TrackCommentTabActivity activity;

    TrackCommentTabPageListener(TrackCommentTabActivity commentTabActivity) {
        activity = commentTabActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.selectTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
