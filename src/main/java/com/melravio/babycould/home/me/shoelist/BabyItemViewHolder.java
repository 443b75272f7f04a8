/*
 * Caches the child views of one baby row so that BabyListAdapter looks them up once and reuses
 * them when the row is recycled. The adapter stores the holder as the row's tag and reads its
 * fields each time it binds a baby.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.views.CircularImage;

class BabyItemViewHolder {
    final BabyListAdapter adapter;
    TextView addressText;
    ImageView bindShoesIcon;
    CircularImage icon;
    TextView kinsfolkText;
    RelativeLayout leftRelativeLayout;
    LinearLayout leftLayout;
    TextView healthText;
    TextView rankText;
    TextView nameText;
    TextView securityText;
    TextView shoesText;
    TextView relationText;

    /**
     * Each lookup is by id in the inflated me_child_item layout. A missing id leaves that field
     * null, and the adapter's binding then throws when it uses the field.
     */
    BabyItemViewHolder(BabyListAdapter babyListAdapter, View view) {
        this.adapter = babyListAdapter;
        this.icon = (CircularImage) view.findViewById(R.id.img_child_item_icon);
        this.nameText = (TextView) view.findViewById(R.id.tv_child_item_name);
        this.relationText = (TextView) view.findViewById(R.id.tv_child_item_relname);
        this.leftLayout = (LinearLayout) view.findViewById(R.id.lin_childlist_item_left);
        this.addressText = (TextView) view.findViewById(R.id.tv_address_babyitem);
        this.securityText = (TextView) view.findViewById(R.id.tv_securtiy_babyitem);
        this.healthText = (TextView) view.findViewById(R.id.tv_health_babyitem);
        this.rankText = (TextView) view.findViewById(R.id.tv_rank_babyitem);
        this.kinsfolkText = (TextView) view.findViewById(R.id.tv_kinsfolk_babyitem);
        this.shoesText = (TextView) view.findViewById(R.id.tv_shoes_babyitem);
        this.leftRelativeLayout = (RelativeLayout) view.findViewById(R.id.rel_childlist_item_left);
        this.bindShoesIcon = (ImageView) view.findViewById(R.id.img_child_item_bindaciton);
    }
}
