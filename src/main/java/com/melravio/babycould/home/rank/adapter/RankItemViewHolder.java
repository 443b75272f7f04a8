/*
 * Caches the views of one rank row so that RankListAdapter.getView finds them once and then reuses
 * them through the row's tag on recycled views.
 */
package com.melravio.babycould.home.rank.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

class RankItemViewHolder {
    final RankListAdapter adapter;
    TextView rankText;
    CircularImage avatar;
    ImageView sexIcon;
    TextView nameText;
    ImageView changeIcon;
    TextView changeText;
    ImageView line;
    LinearLayout rankLinear;

    RankItemViewHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
