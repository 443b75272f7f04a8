/*
 * Lists the shoes that can be bound; each row shows the shoe picture, IMEI, mode, battery,
 * charging state and expiry date. A shoe with status "1" or "5" is drawn as active, with black
 * text and a colored battery icon; any other status uses the unstatus color and grey icons. While
 * binding, each shoe's choose view is filed by shoe id, so a caller can fetch it by position with
 * getShoeView and change it. The selected position is only stored and returned.
 */
package com.melravio.babycould.home.me.shoelist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class BindShoesAdapter extends BaseListAdapter {
    private FinalBitmap imageLoader;
    /**
     * Keyed by shoe id and filled only in createItemView, so it holds only shoes whose rows have
     * been drawn.
     */
    private Map<String, View> shoeViews;
    /**
     * Defaults to 0, unlike BindChildAdapter, which starts at -1.
     */
    private int selectedPosition;
    int lastPosition;

    public BindShoesAdapter(Context context, SpeedScrollListener listener, List<? extends Object> items) {
        super(context, listener, items);
        this.context = context;
        this.shoeViews = new HashMap<String, View>();
        this.lastPosition = -1;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected View createItemView(int position, View contentView, ViewGroup parent) {
        BindShoesViewHolder holder;
        Object item = this.items.get(position);
        // The sixteen lookups run only for a newly inflated row; a reused row brings its holder
        // from the tag.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.me_shoes_bind_list_adapter, null);
            holder = new BindShoesViewHolder(this);
            holder.shoeIcon = (ImageView) contentView.findViewById(R.id.img_shoseitem_shose);
            holder.validityText = (TextView) contentView.findViewById(R.id.tv_bindshoses_validity);
            holder.lastText = (TextView) contentView.findViewById(R.id.tv_bindshose_last);
            holder.shoeIdText = (TextView) contentView.findViewById(R.id.tv_bindshoses_shoseid);
            holder.statusText = (TextView) contentView.findViewById(R.id.tv_shoseitem_status);
            holder.batteryText = (TextView) contentView.findViewById(R.id.tv_bindshoses_battery);
            holder.chooseView = contentView.findViewById(R.id.img_bindshoses_choose);
            holder.modeIcon = (ImageView) contentView.findViewById(R.id.img_shoe_mode);
            holder.renewLayout = contentView.findViewById(R.id.renew_RelaLayout);
            holder.renewButton = (TextView) contentView.findViewById(R.id.renew_button);
            holder.dayNumberText = (TextView) contentView.findViewById(R.id.daynumber);
            holder.dayText = (TextView) contentView.findViewById(R.id.daynn);
            holder.renewText = (TextView) contentView.findViewById(R.id.renew_textview);
            holder.chargingText = (TextView) contentView.findViewById(R.id.bindshoe_isCharging);
            holder.shoeIdIcon = (ImageView) contentView.findViewById(R.id.img_bindshose_shoeid);
            holder.batteryIcon = (ImageView) contentView.findViewById(R.id.img_bindshose_battery);
            contentView.setTag(holder);
        } else {
            holder = (BindShoesViewHolder) contentView.getTag();
        }
        // An item that is not a ShoeInfo leaves the reused row unchanged.
        if (item != null && (item instanceof ShoeInfo)) {
            ShoeInfo shoeInfo = (ShoeInfo) item;
            // The latest view bound for a shoe id is kept, as BindChildAdapter does.
            this.shoeViews.put(shoeInfo.getShoe_id(), holder.chooseView);
            // Modes "1" and "3" set both the text and the icon, and "5" sets only the text. Any
            // other mode leaves the text and icon that the reused row showed before.
            if (shoeInfo.getMode().equals("1")) {
                holder.statusText.setText("省电模式");
                holder.modeIcon.setImageResource(R.drawable.shoeslist_light_normal);
            } else if (shoeInfo.getMode().equals("3")) {
                holder.statusText.setText("安全模式");
                holder.modeIcon.setImageResource(R.drawable.shoeslist_safe_normal);
            } else if (shoeInfo.getMode().equals("5")) {
                holder.statusText.setText("休眠模式模式");
            }
            boolean status = false;
            // Status "1" or "5" counts as active, and "5" also shows the charging label. Other
            // statuses hide the charging label.
            if (shoeInfo.getStatus().equals("1") || shoeInfo.getStatus().equals("5")) {
                status = true;
                if (shoeInfo.getStatus().equals("5")) {
                    holder.chargingText.setVisibility(View.VISIBLE);
                    holder.chargingText.setText("充电中");
                } else {
                    holder.chargingText.setVisibility(View.GONE);
                }
            } else {
                holder.chargingText.setVisibility(View.GONE);
            }
            // The grey color is read for every row but applied only in the inactive branch.
            int txtColor = this.context.getResources().getColor(R.color.unstatus);
            String mode = shoeInfo.getMode();
            if (status) {
                holder.shoeIdIcon.setImageResource(R.drawable.shoes_id_normal);
                holder.shoeIdText.setTextColor(Color.parseColor("#000000"));
                holder.batteryText.setTextColor(Color.parseColor("#000000"));
                holder.statusText.setTextColor(Color.parseColor("#000000"));
                if (shoeInfo.getStatus().equals("5")) {
                    // A charging shoe gets the icon at index 6 of the battery drawables, whatever
                    // its level.
                    holder.batteryIcon.setImageResource(AppConstants.batteryLevelDrawables[6]);
                } else {
                    // The level is passed as a string, so a null battery becomes the text "null"
                    // here.
                    holder.batteryIcon.setImageResource(AppConstants.batteryIconForLevel(shoeInfo.getBattery() + ""));
                }
            } else {
                // Only modes "1" and "3" get a disabled mode icon. shoeIdIcon is set only in the
                // active branch, so an inactive row keeps whatever id icon it already had.
                holder.shoeIdText.setTextColor(txtColor);
                holder.batteryText.setTextColor(txtColor);
                holder.statusText.setTextColor(txtColor);
                if (mode.equals("1")) {
                    holder.modeIcon.setImageResource(R.drawable.shoeslist_light_disabled);
                } else if (mode.equals("3")) {
                    holder.modeIcon.setImageResource(R.drawable.shoeslist_safe_disabled);
                }
                holder.batteryIcon.setImageResource(AppConstants.greyBatteryIconForLevel(shoeInfo.getBattery() + ""));
            }
            // A new image loader is configured on every bind, with shoes_default shown while
            // loading and on failure.
            this.imageLoader = FinalBitmap.create(this.context).configLoadingImage(R.drawable.shoes_default).configLoadfailImage(R.drawable.shoes_default).configBitmapMaxHeight(100).configBitmapMaxWidth(100);
            this.imageLoader.display(holder.shoeIcon, shoeInfo.getPic_url());
            holder.shoeIdText.setText(shoeInfo.getShoe_imei());
            // A null battery shows the unknown label; any other value is shown with a percent
            // sign, for example 80 gives 80%.
            if (shoeInfo.getBattery() != null) {
                holder.batteryText.setText(shoeInfo.getBattery() + "%");
            } else {
                holder.batteryText.setText("未知");
            }
            // An expiry of null or "0" shows unknown and leaves the text color unchanged.
            // Otherwise the date turns red when isWithinThirtyDays holds and black when it does
            // not.
            if (shoeInfo.getExpdate() == null || shoeInfo.getExpdate().equals("0")) {
                holder.lastText.setText("未知");
            } else {
                if (DateUtils2.isWithinThirtyDays(shoeInfo.getExpdate())) {
                    holder.lastText.setTextColor(this.context.getResources().getColor(R.color.app_color_red));
                } else {
                    holder.lastText.setTextColor(this.context.getResources().getColor(R.color.app_color_black));
                }
                String time = DateUtils2.formatTimestampDate(shoeInfo.getExpdate());
                holder.lastText.setText(time);
            }
        }
        return contentView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Casts without a bounds check, so a bad position throws.
     */
    public String getShoeId(int position) {
        return ((ShoeInfo) this.items.get(position)).getShoe_id();
    }

    /**
     * Goes through getShoeId, so a position out of range throws instead of returning null.
     */
    public View getShoeView(int position) {
        // Returns the view last recorded for that shoe, or null if the shoe was never bound.
        return this.shoeViews.get(getShoeId(position));
    }
}
