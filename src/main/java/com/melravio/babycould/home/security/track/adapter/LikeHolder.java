/*
 * Caches the four child views of one praise row so LikeAdapter can rebind a recycled row; owner is
 * the creating adapter.
 */
package com.melravio.babycould.home.security.track.adapter;

import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

class LikeHolder {
	 CircularImage icon;
     TextView nick;
	 TextView time;
     TextView summary;
     final LikeAdapter owner;

    LikeHolder(LikeAdapter likeAdapter) {
        owner = likeAdapter;
    }
}
