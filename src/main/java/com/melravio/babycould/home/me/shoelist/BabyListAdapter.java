/*
 * Builds the swipeable list of the user's babies. Each row has a front view with the baby's name,
 * photo, last location and action links, and a back view with a delete or unfollow button. Rows
 * are read from a copy of the list passed to the constructor. Taps on the front go to
 * BabyItemClickListener or NoPermissionClickListener. The back button goes through
 * DeleteBabyClickListener and a confirm dialog to sendBabyOperation, whose callback reloads the
 * list in the owning activity.
 */
package com.melravio.babycould.home.me.shoelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyCancelRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.TimeUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.views.swipe.SwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class BabyListAdapter extends SwipeAdapter {
    private FinalBitmap imageLoader;
    /**
     * This adapter and its listeners cast it to Activity, and the operation callback casts it to
     * BabyListActivity, so the adapter must be built with that activity.
     */
    Context context2;
    private LayoutInflater inflater;
    /**
     * Filled once from the constructor's list, so later additions to or removals from that list
     * are not seen here.
     */
    List<Object> items = new ArrayList<Object>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public BabyListAdapter(Context context, List<? extends Object> items) {
        super(context);
        this.items.addAll(items);
        this.context2 = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View createFrontView(View contentView, int position) {
        BabyItemViewHolder holder;
        // A holder is created only when the content item is not found in contentView; otherwise
        // the holder tagged on contentView earlier is reused.
        View view = contentView.findViewById(R.id.content_item);
        if (view == null) {
            view = this.inflater.inflate(R.layout.me_child_item, null);
            holder = new BabyItemViewHolder(this, view);
            contentView.setTag(holder);
        } else {
            holder = (BabyItemViewHolder) contentView.getTag();
        }
        // The width is the full screen width, and a height of -1 means MATCH_PARENT.
        view.setLayoutParams(new LinearLayout.LayoutParams(BabyApplication.screenWidth, -1));
        bindBabyItem(position, holder);
        return view;
    }

    private void bindBabyItem(int position, BabyItemViewHolder holder) {
        BabyBean bean = (BabyBean) this.items.get(position);
        // The bind icon is VISIBLE (0) only for relation "1" or "5"; an empty or any other
        // relation sets it GONE (8).
        if (TextUtils.isEmpty(bean.getRelation())) {
            holder.bindShoesIcon.setVisibility(8);
        } else if ("1".equals(bean.getRelation()) || "5".equals(bean.getRelation())) {
            holder.bindShoesIcon.setVisibility(0);
        } else {
            holder.bindShoesIcon.setVisibility(8);
        }
        BabyItemClickListener listener = new BabyItemClickListener(this, bean.getBaby_id(), bean, position);
        // A devs value of "0" shows only the layout that holds the bind icon. Any other value
        // shows the row of five action links and removes the bind icon's listener, which a
        // recycled row may still carry.
        if (bean.getDevs().equals("0")) {
            holder.leftLayout.setVisibility(8);
            holder.leftRelativeLayout.setVisibility(0);
            holder.bindShoesIcon.setOnClickListener(listener);
        } else {
            holder.leftLayout.setVisibility(0);
            holder.leftRelativeLayout.setVisibility(8);
            holder.shoesText.setOnClickListener(listener);
            holder.securityText.setOnClickListener(listener);
            holder.kinsfolkText.setOnClickListener(listener);
            holder.healthText.setOnClickListener(listener);
            holder.rankText.setOnClickListener(listener);
            holder.bindShoesIcon.setOnClickListener(null);
        }
        // Only a null relation gets the no-permission toast; an empty relation still opens the
        // edit screen.
        if (bean.getRelation() != null) {
            holder.icon.setOnClickListener(listener);
        } else {
            holder.icon.setOnClickListener(new NoPermissionClickListener(this));
        }
        holder.nameText.setText(bean.getNick());
        holder.relationText.setText(bean.getNick());
        String address = bean.getNearly();
        String time = "";
        // When nearlytime is null or "0" the time stays empty, so an address "A" is shown as " A
        // (  )".
        if (!(bean.getNearlytime() == null || bean.getNearlytime().equals("0"))) {
            time = TimeUtils.formatRelativeTime(bean.getNearlytime());
        }
        if (!TextUtils.isEmpty(address)) {
            holder.addressText.setText(" " + (address + "  ( " + time + " )"));
        } else {
            holder.addressText.setText(" 暂无定位数据哦");
        }
        this.imageLoader = FinalBitmap.create(this.context2).configLoadingImage(R.drawable.user_default_boy).configLoadfailImage(R.drawable.user_default_boy).configBitmapMaxHeight(100).configBitmapMaxWidth(100);
        this.imageLoader.display(holder.icon, bean.getBaby_pic());
    }

    @Override
    protected View createBackView(View backView, int position) {
        BabyBean bean = (BabyBean) this.items.get(position);
        // A reused back view is searched for id 256. When that id is absent, a new label is
        // created and styled here; gravity 17 is CENTER.
        TextView view = (TextView) backView.findViewById(256);
        if (view == null) {
            view = new TextView(this.context2);
            view.setId(256);
            view.setTextSize(14.0f);
            view.setTextColor(Color.parseColor("#FFFFFF"));
            view.setGravity(17);
            view.setBackgroundColor(Color.parseColor("#ff6a7a"));
        }
        // The width is a fifth of the screen, for example 216 pixels on a screen 1080 pixels wide.
        view.setLayoutParams(new LinearLayout.LayoutParams(BabyApplication.screenWidth / 5, -1));
        // The label follows the same rule as DeleteBabyClickListener: delete for relation "1" and
        // unfollow for any other value.
        if ("1".equals(bean.getRelation())) {
            view.setText("删除");
        } else {
            view.setText("取消关注");
        }
        view.setOnClickListener(new DeleteBabyClickListener(this, bean, position));
        return view;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Shows a loading dialog that BabyOperationCallback hides, then sends the cancel request with
     * the stored token and the baby's id on a new Volley queue. The type is passed only to the
     * callback, which uses it to choose the success toast.
     */
    final void sendBabyOperation(BabyBean baby, int position, int type) {
        LoadingDialog.show((Activity) this.context2);
        new BabyCancelRequest(this.context2, Volley.newRequestQueue(this.context2), new BabyOperationCallback(this, type)).cancelBaby(PreferenceStore.getAppString(this.context2, "token"), baby.getBaby_id());
    }
}
