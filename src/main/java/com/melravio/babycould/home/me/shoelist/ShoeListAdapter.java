/*
 * Renders the shoe management list and runs the power-off, unbind and delete commands its rows
 * trigger. createItemView fills each ShoeInfo row and hands taps to ShoeItemClickListener and
 * ShoeExpandClickListener. confirmDelete and confirmPowerOff open a dialog whose listener calls
 * sendCommand, which posts to the shoe API through the shared Volley queue.
 * ShoeCommandResultCallback then uses this adapter's context and pageSource to report the outcome
 * and reload the list. selectedPosition marks the one row whose action bar is open, and freeMode
 * decides whether rows can expand.
 */
package com.melravio.babycould.home.me.shoelist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.ShoeDetailRequest;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.model.ShoeInfo;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ShoeListAdapter extends BaseListAdapter {

    /**
     * ShoeCommandResultCallback casts this context to BabyShoesManagerActivity after a successful
     * command, so an adapter that sends commands has to be built with that activity.
     */
    public ShoeListAdapter(Context context, SpeedScrollListener sslistener, List<? extends Object> list) {
        super(context, sslistener, list);
        this.context = context;
        // All adapters share one Volley queue. The shared image loader uses 3 load threads and
        // a 10 MB disk cache in the app's files dir (10 * 1024 * 1024 = 10,485,760 bytes).
        if (sharedRequestQueue == null) {
            // Built from the application context, so the static queue does not hold on to the
            // first activity that creates it.
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue = sharedRequestQueue;
        imageLoader = FinalBitmap.create(context);
        imageLoader.configBitmapLoadThreadSize(3);
        imageLoader.configDiskCachePath(context.getFilesDir().toString());
        imageLoader.configDiskCacheSize(10 * 1024 * 1024);
    }

    /**
     * Configured once in the constructor; createItemView changes only its loading image before
     * each display.
     */
    private FinalBitmap imageLoader;
    /**
     * Read by ShoeCommandResultCallback, where "shoelist" triggers a reload after a successful
     * command.
     */
    String pageSource;
    /**
     * Points at the shared static queue, and sendCommand hands it to each new ShoeDetailRequest.
     */
    private RequestQueue requestQueue;
    /**
     * Static and created lazily by the first constructor, then shared by every later instance.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Applies the connected or disconnected look to a row. A configMode other than "1" or "3"
     * leaves modeIcon unchanged. A shoeStatus of "5" shows battery drawable 6 whatever the
     * level.
     */
    private void applyItemState(ShoeViewHolder holder, boolean connected, int batteryLevel, String configMode, String shoeStatus) {
        int unstatusColor = context.getResources().getColor(R.color.unstatus);
        if (connected) {
            holder.imeiIcon.setImageResource(R.drawable.shoes_id_normal);
            holder.imeiText.setTextColor(Color.parseColor("#000000"));
            holder.batteryText.setTextColor(Color.parseColor("#000000"));
            holder.modeText.setTextColor(Color.parseColor("#000000"));
            holder.powerIcon.setImageResource(R.drawable.shoes_manage_down);
            holder.powerOffLayout.setEnabled(true);
            if (configMode.equals("1")) {
                holder.modeIcon.setImageResource(R.drawable.shoeslist_light_normal);
            } else if (configMode.equals("3")) {
                holder.modeIcon.setImageResource(R.drawable.shoeslist_safe_normal);
            }
            if (shoeStatus.equals("5")) {
                holder.batteryIcon.setImageResource(AppConstants.batteryLevelDrawables[6]);
            } else {
                // The level is passed as text, so 85 becomes "85" for AppConstants to pick the
                // drawable.
                holder.batteryIcon.setImageResource(AppConstants.batteryIconForLevel("" + batteryLevel));
            }
        } else {
            holder.imeiIcon.setImageResource(R.drawable.shoes_id_outline);
            holder.imeiText.setTextColor(unstatusColor);
            holder.batteryText.setTextColor(unstatusColor);
            holder.modeText.setTextColor(unstatusColor);
            holder.powerIcon.setImageResource(R.drawable.shoes_manage_off);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.unstatus));
            // A disabled layout does not deliver clicks, so a disconnected shoe's power-off button
            // does nothing when tapped.
            holder.powerOffLayout.setEnabled(false);
            if (configMode.equals("1")) {
                holder.modeIcon.setImageResource(R.drawable.shoeslist_light_disabled);
            } else if (configMode.equals("3")) {
                holder.modeIcon.setImageResource(R.drawable.shoeslist_safe_disabled);
            }
            // Disconnected rows always use the grey battery set, whatever the status.
            holder.batteryIcon.setImageResource(AppConstants.greyBatteryIconForLevel("" + batteryLevel));
        }
    }

    /**
     * Opens the delete confirmation, and only its confirm button sends the command, through
     * DeleteShoeDialogListener.
     */
    void confirmDelete(ShoeInfo shoeInfo) {
        new CommonDialog().showMessageDialog(context, new DeleteShoeDialogListener(this, shoeInfo), "", "取消", "确定", "确定要删除鞋子吗?", 1, 0, false);
    }

    /**
     * The loading dialog shown here is hidden by ShoeCommandResultCallback. shoeCommand and its
     * callback are made for each call, so the callback reports this call's action.
     */
    void sendCommand(ShoeInfo shoe, String action) {
        LoadingDialog.show(context);
        shoeCommand = new ShoeDetailRequest(context, requestQueue, new ShoeCommandResultCallback(this, action));

        // The action must match a label exactly: the power-off, unbind and delete labels map to
        // /shoe/off, /shoe/unbind and /shoe/del, and any other string leaves apiPath null and
        // still sends the request.
        String apiPath = null;
        if (action.equals("关机")) {
            apiPath = "/shoe/off";
        } else if (action.equals("解绑")) {
            apiPath = "/shoe/unbind";
        } else if (action.equals("删除")) {
            apiPath = "/shoe/del";
        }

        shoeCommand.requestDetail(shoe.getShoe_id(), apiPath);
    }


    /**
     * Opens the power-off confirmation; PowerOffShoeDialogListener sends the command only if the
     * shoe still reports status "1" or "5".
     */
    void confirmPowerOff(ShoeInfo shoeInfo) {
        new CommonDialog().showMessageDialog(context, new PowerOffShoeDialogListener(this, shoeInfo), "童鞋关机后将无法定位", "取消", "关机", "如需重新开机，请将童鞋接通电源后\n等待5-10分钟", 1, 2, true);
    }

    /**
     * A new row inflates the layout and caches every subview in a ShoeViewHolder stored as its
     * tag, and a recycled row reuses that holder. Every branch below must therefore set each view
     * it may change, or the row keeps the previous shoe's state. An item that is null or not a
     * ShoeInfo returns the view unbound.
     */
    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        ShoeViewHolder holder;
        Object item = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.me_shoes_manager_list_adapter, null);
            holder = new ShoeViewHolder(this);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_shoeitem_workmode);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_shoeitem_off);
            holder.statusLabel = (TextView) convertView.findViewById(R.id.tv_shoeitem_unbind);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.img_shoseitem_shose);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_shoseitem_periodvalidity);
            holder.expiryText = (TextView) convertView.findViewById(R.id.tv_shoseitem_lasttime);
            holder.imeiText = (TextView) convertView.findViewById(R.id.tv_shoseitem_shoeimei);
            holder.modeText = (TextView) convertView.findViewById(R.id.tv_shoseitem_status);
            holder.chargingText = (TextView) convertView.findViewById(R.id.tv_shoseitem_nearlytime);
            holder.batteryText = (TextView) convertView.findViewById(R.id.tv_shoeslistitem_battery);
            holder.bindText = (TextView) convertView.findViewById(R.id.tv_shoseitem_nearlytime);
            holder.avatarImage = (CircularImage) convertView.findViewById(R.id.img_shoeitem_action);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoseitem_actionbar);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoeitem_content);
            holder.renewLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoeitem_renewal);
            holder.powerOffLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoeitem_off);
            holder.unbindLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoeitem_unbind);
            holder.imeiIcon = (ImageView) convertView.findViewById(R.id.img_shoeitem_shoeid);
            holder.modeIcon = (ImageView) convertView.findViewById(R.id.img_shoe_mode);
            holder.batteryLayout = convertView.findViewById(R.id.shoes_battery_ll);
            holder.modeLayout = convertView.findViewById(R.id.shoes_work_mode_ll);
            holder.batteryIcon = (ImageView) convertView.findViewById(R.id.img_shoeitem_battery);
            holder.workModeLayout = (LinearLayout) convertView.findViewById(R.id.lin_shoeitem_work);
            holder.powerIcon = (ImageView) convertView.findViewById(R.id.img_shoseitem_power);
            holder.unbindIcon = (ImageView) convertView.findViewById(R.id.img_shoeitem_unbind);
            holder.lineView = convertView.findViewById(R.id.renew_RelaLayout);
            holder.tipText = (TextView) convertView.findViewById(R.id.renew_button);
            holder.remainText = (TextView) convertView.findViewById(R.id.daynumber);
            holder.hintText = (TextView) convertView.findViewById(R.id.renew_delete_button);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.img_shoeitem_workmode);
            holder.priceText = (TextView) convertView.findViewById(R.id.renew_textview);
            holder.statusText = (TextView) convertView.findViewById(R.id.daynn);
            holder.bindIcon = (ImageView) convertView.findViewById(R.id.bind_imageview);
            holder.unboundLayout = convertView.findViewById(R.id.un_bind_ll);
            holder.bindActionText = (TextView) convertView.findViewById(R.id.bind_tv);
            holder.deleteText = (TextView) convertView.findViewById(R.id.delete_tv);
            convertView.setTag(holder);
        } else holder = (ShoeViewHolder) convertView.getTag();
        if (item != null) {
            if (item instanceof ShoeInfo) {
                ShoeInfo shoeInfo = (ShoeInfo) item;
                // An empty IMEI leaves whatever text the recycled row already had.
                if (!shoeInfo.getShoe_imei().equals("")) {
                    holder.imeiText.setText(shoeInfo.getShoe_imei());
                }
                // Status "1" or "5" counts as connected for applyItemState, and only "5" also
                // shows the charging text.
                holder.chargingText.setVisibility(View.GONE);
                boolean connected = false;
                if (shoeInfo.getStatus().equals("1") || shoeInfo.getStatus().equals("5")) {
                    connected = true;
                    if (shoeInfo.getStatus().equals("5")) {
                        holder.chargingText.setVisibility(View.VISIBLE);
                        holder.chargingText.setText("充电中");
                    } else {
                        holder.chargingText.setVisibility(View.GONE);
                    }
                }

                // The loading image is reset before each display because the same FinalBitmap
                // shows both shoe photos and baby avatars, each with its own placeholder.
                imageLoader.configLoadingImage(R.drawable.shoes_default);
                imageLoader.display(holder.photoImage, shoeInfo.getPic_url());
                // A battery of null or the string "null" gives 0. Otherwise the text is parsed, so
                // "85" shows "85%". Empty or non-numeric text also gives 0.
                int batt = 0;
                try {
                    batt = shoeInfo.getBattery() != null && !shoeInfo.getBattery().equals("null") ? Integer.valueOf(shoeInfo.getBattery()).intValue() : 0;
                } catch (NumberFormatException e) {
                    // batt stays 0
                }
                holder.batteryText.setText(batt + "%");
                // Modes "1", "3" and "5" each get their own label, and any other value gets the
                // unknown-mode label. applyItemState then uses the same raw value to pick the mode
                // icon but knows only "1" and "3".
                if (shoeInfo.getMode().equals("1")) {
                    holder.modeText.setText("省电模式");
                } else if (shoeInfo.getMode().equals("3")) {
                    holder.modeText.setText("安全模式");
                } else if (shoeInfo.getMode().equals("5")) {
                    holder.modeText.setText("休眠模式");
                } else {
                    holder.modeText.setText("未知模式");
                }
                // A baby_id that is null, "0" or empty means the shoe is unbound. The else branch
                // shows the bind and delete panel in place of the mode, battery and avatar views,
                // and that row cannot expand.
                if (shoeInfo.getBaby_id() != null && !shoeInfo.getBaby_id().equals("0") && !shoeInfo.getBaby_id().equals("")) {
                    holder.bindIcon.setVisibility(View.GONE);
                    holder.avatarImage.setVisibility(View.VISIBLE);
                    imageLoader.configLoadingImage(R.drawable.user_default_boy);
                    imageLoader.display(holder.avatarImage, shoeInfo.getBaby_pic());
                    // One listener instance is shared by this shoe's unbind, work-mode and
                    // power-off buttons.
                    ShoeItemClickListener itemClickListener = new ShoeItemClickListener(this, shoeInfo);
                    holder.unbindLayout.setOnClickListener(itemClickListener);
                    holder.workModeLayout.setOnClickListener(itemClickListener);
                    holder.powerOffLayout.setOnClickListener(itemClickListener);
                    holder.workModeLayout.setVisibility(View.VISIBLE);
                    // Rows expand on tap only when freeMode is "1"; otherwise the item click is
                    // cleared and the unbind icon shows its disabled drawable.
                    if (!TextUtils.isEmpty(this.freeMode) && this.freeMode.equals("1")) {
                        holder.unbindIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_manage_free));
                        holder.itemLayout.setOnClickListener(new ShoeExpandClickListener(this, holder, position));
                    } else {
                        holder.unbindIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.shoes_manage_unbind_disable));
                        holder.itemLayout.setOnClickListener(null);
                    }

                    holder.unboundLayout.setVisibility(View.GONE);
                    holder.modeLayout.setVisibility(View.VISIBLE);
                    holder.batteryLayout.setVisibility(View.VISIBLE);
                    // Only the row at selectedPosition shows its action bar and highlighted
                    // background; the default of -1 matches no row, so every row starts collapsed.
                    if (selectedPosition == position) {
                        holder.detailLayout.setVisibility(View.VISIBLE);
                        holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.shoeListConten));
                    } else {
                        holder.detailLayout.setVisibility(View.GONE);
                        holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.app_color_white));
                    }
                } else {
                    holder.unboundLayout.setVisibility(View.VISIBLE);
                    // For an unbound shoe the listener serves the bind and delete text buttons
                    // instead.
                    ShoeItemClickListener itemClickListener = new ShoeItemClickListener(this, shoeInfo);
                    holder.bindActionText.setOnClickListener(itemClickListener);
                    holder.deleteText.setOnClickListener(itemClickListener);
                    holder.avatarImage.setVisibility(View.INVISIBLE);
                    holder.modeLayout.setVisibility(View.INVISIBLE);
                    holder.batteryLayout.setVisibility(View.INVISIBLE);
                    holder.itemLayout.setOnClickListener(null);
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.app_color_white));
                }
                // An expiry of null or "0" shows the unknown-date text. Otherwise the timestamp is
                // formatted and coloured red when DateUtils2 reports it expiring soon, black
                // otherwise.
                if (shoeInfo.getExpdate() == null || shoeInfo.getExpdate().equals("0")) {
                    holder.expiryText.setText("未知");
                } else {
                    if (DateUtils2.isExpiringSoon(shoeInfo.getExpdate())) {
                        holder.expiryText.setTextColor(context.getResources().getColor(R.color.app_color_red));
                        holder.renewLayout.setVisibility(View.GONE);
                    } else {
                        holder.expiryText.setTextColor(context.getResources().getColor(R.color.app_color_black));
                        holder.renewLayout.setVisibility(View.GONE);
                    }

                    holder.renewLayout.setOnClickListener(new ShoeItemClickListener(this, shoeInfo));


                    String time = DateUtils2.formatTimestampDate(shoeInfo.getExpdate());
                    holder.expiryText.setText(time);

                }
                // Runs last so the connected or disconnected colours and icons override what was
                // set above, using the parsed battery level and the raw mode and status.
                applyItemState(holder, connected, batt, shoeInfo.getMode(), shoeInfo.getStatus());
            }
        }
        return convertView;
    }

    /**
     * Empties the items without notifying the list view, so the caller must refresh it.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Replaced by each sendCommand call, so only the latest request is kept.
     */
    private ShoeDetailRequest shoeCommand;

    private final String powerOffLabel = "关机", unbindLabel = "解绑", deleteLabel = "删除";

    /**
     * Set by setListView and returned by getListView; nothing else in this class reads it.
     */
    ListView listView2;

    int selectedPosition = -1;// position of the item whose action bar is shown

    /**
     * Null until setFreeMode is called, which behaves like any value other than "1".
     */
    private String freeMode;

    public void setListView(ListView listView) {
        this.listView2 = listView;
    }

    public ListView getListView() {
        return listView2;
    }

    public void setPageSource(String str) {
        this.pageSource = str;
    }

    public void setFreeMode(String mode) {
        this.freeMode = mode;
    }

    @Override
    public int getCount() {
        // Counts every item, including nulls and non-ShoeInfo entries, which createItemView leaves
        // unbound.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions out of range, such as -1 or items.size(), give null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
