/*
 * Caches the child views of one shoe list row so the adapter can rebind a recycled row without
 * looking each view up again. Apart from the adapter reference, every field is package-private and
 * filled in by code outside this class. ShoeExpandClickListener reads and changes itemLayout and
 * detailLayout to expand or collapse the row.
 */
package com.melravio.babycould.home.me.shoelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

/**
 * ViewHolder类，用于优化listview的adapter的性能
 * 
 */
class ShoeViewHolder
{
    /**
     * This is the adapter that owns the row. It is fixed at construction, while the view fields
     * are assigned later.
     */
    final ShoeListAdapter adapter;

    /**
     * 列表项的头图片
     */
    ImageView photoImage;

    /**
     * 列表项的标题
     */
    TextView titleText;

    /**
     * 列表项的图标
     */
    ImageView iconImage;

    /**
     * 列表项的文本
     */
    TextView expiryText;
    TextView chargingText;
    TextView modeText;
    TextView imeiText;
    TextView bindText;

    
    TextView deleteText;
    TextView tipText;
    TextView bindActionText;
    /**
     * The row background is set to white when collapsed and to the shoeListConten colour when
     * expanded.
     */
    LinearLayout itemLayout;

    /**
     * Its visibility being VISIBLE is what tells the expand listener to collapse rather than
     * expand on a repeat click.
     */
    LinearLayout detailLayout;// 列表详情部分，展开列表时显示，收起时隐藏

    ImageView bindIcon;

    /**
     * 电量一栏
     */
    View batteryLayout;

    LinearLayout renewLayout;// 续费

    LinearLayout powerOffLayout;// 关机

    LinearLayout unbindLayout;// 解绑

    TextView hintText;
    
    View lineView;
    View unboundLayout;
    View modeLayout;
    CircularImage avatarImage;
    ImageView powerIcon;
    ImageView imeiIcon;
    ImageView batteryIcon;
    TextView countText;
    TextView nameText;
    ImageView unbindIcon;
    TextView unbindLabel;
    LinearLayout workModeLayout;
    TextView statusLabel;
    TextView batteryText;
    TextView priceText;
    TextView statusText;
    ImageView modeIcon;
    TextView remainText;

    ShoeViewHolder(ShoeListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
