/*
 * Forwards a click on the like button of the like tab to the fragment's onLikeClick; clicks
 * arriving from any other view id do nothing.
 */
package com.melravio.babycould.home.security.track;

import android.view.View;

import com.melravio.babycould.R;

class TabLikeClickListener implements View.OnClickListener {
    final TabLikeFragment fragment;

    TabLikeClickListener(TabLikeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.track_trackdetail_like_btn:
            fragment.onLikeClick();
            break;
        default:
            break;
        }
    }
}
