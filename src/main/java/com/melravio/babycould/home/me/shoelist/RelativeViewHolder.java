/*
 * Caches the views of one relative row so RelativesAdapter can rebind a recycled row without
 * looking the views up again. The constructor finds each view once by id in the inflated row
 * layout. createFrontView stores the holder as that view's tag and reads it back on reuse, and
 * bindItem then fills the texts, icons and guardian toggle through these fields.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.views.CircularImage;

class RelativeViewHolder {
    CircularImage icon;
    TextView relativeName, nickname, time, praises, comments;
    TextView setHostLabel;
    LinearLayout setHostLayout;
    LinearLayout contentLayout;
    LinearLayout frontLayout;

    TextView commentLabel, praiseLabel;
    ImageView hostIcon;

    /**
     * Expects a view inflated from the relative row layout. An id missing from it leaves that
     * field null, and a view of another type makes its cast throw.
     */
    public RelativeViewHolder(View contentView) {
        icon = (CircularImage) contentView.findViewById(R.id.img_swip_item_icon);
        relativeName = (TextView) contentView.findViewById(R.id.tv_swip_item_relative);
        nickname = (TextView) contentView.findViewById(R.id.tv_swip_item_nikename);
        time = (TextView) contentView.findViewById(R.id.tv_swip_item_time);
        praises = (TextView) contentView.findViewById(R.id.tv_swip_item_praisenum);
        comments = (TextView) contentView.findViewById(R.id.tv_swip_item_discusssum);
        hostIcon = (ImageView) contentView.findViewById(R.id.img_swip_item_ishost);
        setHostLayout = (LinearLayout) contentView.findViewById(R.id.lin_swip_item_sethost);
        frontLayout = (LinearLayout) contentView.findViewById(R.id.front);
        setHostLabel = (TextView) contentView.findViewById(R.id.tv_swip_item_sethost);

        contentLayout = (LinearLayout) contentView.findViewById(R.id.lin_content_left);
        praiseLabel = (TextView) contentView.findViewById(R.id.prai_tv);
        commentLabel = (TextView) contentView.findViewById(R.id.dis_tv);
    }
}
