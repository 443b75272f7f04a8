/*
 * Backs the swipeable relatives list of one baby. Each row has a front view, built by
 * createFrontView and filled by bindItem, and a back view holding a delete button. getView skips
 * the back view unless the baby's relation is "1" or "5". Row actions pass a user id, the baby id
 * and a family API path to RelativesActivity through sendFamilyRequest. setBaby must be called
 * before the list is drawn, because getView, createFrontView and bindItem all read the baby.
 */
package com.melravio.babycould.home.me.shoelist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.me.RelativesActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.views.swipe.SwipeListView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RelativesAdapter extends com.melravio.babycould.widget.views.swipe.SwipeAdapter {
    /**
     * Package-visible so DeleteRelativeClickListener can send the remove request; the two guardian
     * paths are private and only bindItem uses them.
     */
    static String DEL_PATH = "/family/del";
    private static String GUARDIAN_SET_PATH = "/family/gua/set";
    private static String GUARDIAN_DEL_PATH = "/family/gua/del";
    /**
     * Shared with DeleteRelativeClickListener, which removes rows from it directly; getCount reads
     * its size.
     */
    List<RelativesBean> relatives;
    private LayoutInflater inflater;
    private FinalBitmap imageLoader;
    SwipeListView listView;
    /**
     * The constructor's context, kept so DeleteRelativeClickListener can cast it to
     * RelativesActivity and show the empty view.
     */
    Context context3;

    BabyBean baby;

    public RelativesAdapter(Context context, SwipeListView listView, List<RelativesBean> rels) {
        super(context);
        this.listView = listView;
        this.relatives = rels;
        this.inflater = LayoutInflater.from(context);
        context3 = context;
    }


    /**
     * Praise and comment counts are strings, and each gets its coloured icon unless it is null,
     * empty or "0", so "3" shows the red praise icon and "0" the gray one. An actime of null or
     * "0" clears the time. An ishost of "1" or "5" shows the host icon and a toggle that posts
     * GUARDIAN_DEL_PATH, and any other value posts GUARDIAN_SET_PATH.
     */
    private void bindItem(int position, RelativeViewHolder holder) {
        RelativesBean relativeItem = relatives.get(position);
        imageLoader = FinalBitmap.create(context).configLoadingImage(R.drawable.user_default_boy)
                .configLoadfailImage(R.drawable.user_default_boy).configBitmapMaxHeight(100)
                .configBitmapMaxWidth(100);
        if (relativeItem == null) {
            imageLoader.display(holder.icon, "");
        } else {
            imageLoader.display(holder.icon, relativeItem.getRel_pic());
        }
        holder.nickname.setText("(" + relativeItem.getNick() + ")");
        holder.relativeName.setText(relativeItem.getName());
        holder.praises.setText(relativeItem.getPraises());
        if (relativeItem.getPraises() != null && !relativeItem.getPraises().equals("") && !relativeItem.getPraises().equals("0")) {
            ImageUtils.setDrawableLeft(context.getResources().getDrawable(R.drawable.relative_zan_red), holder.praiseLabel);
        } else {
            ImageUtils.setDrawableLeft(context.getResources().getDrawable(R.drawable.relative_zan_gray), holder.praiseLabel);
        }
        holder.comments.setText(relativeItem.getComments());
        if (relativeItem.getComments() != null && !relativeItem.getComments().equals("") && !relativeItem.getComments().equals("0")) {
            ImageUtils.setDrawableLeft(context.getResources().getDrawable(R.drawable.relative_comments_blue), holder.commentLabel);
        } else {
            ImageUtils.setDrawableLeft(context.getResources().getDrawable(R.drawable.relative_comments_gray), holder.commentLabel);
        }
        if (relativeItem.getActime() != null && !relativeItem.getActime().equals("0")) {
            String time = DateUtils2.formatRelativeTime(relativeItem.getActime());
            holder.time.setText(time);
        } else {
            holder.time.setText("");
        }

        if (relativeItem.getIshost().equals("1") || relativeItem.getIshost().equals("5")) {
            holder.hostIcon.setVisibility(View.VISIBLE);
            holder.setHostLabel.setText("取消监护号");
            holder.setHostLayout.setOnClickListener(new GuardianClickListener(this, relativeItem.getU_id(), baby.getBaby_id(), GUARDIAN_DEL_PATH));
        } else {
            holder.hostIcon.setVisibility(View.GONE);
            holder.setHostLabel.setText("设为监护号");
            holder.setHostLayout.setOnClickListener(new GuardianClickListener(this, relativeItem.getU_id(), baby.getBaby_id(), GUARDIAN_SET_PATH));
        }
    }


    /**
     * Passes the request on only when the context is a RelativesActivity, otherwise nothing is
     * sent, while DeleteRelativeClickListener still removes the row locally.
     */
    final void sendFamilyRequest(String u_id, String baby_id, String path) {
        if (context instanceof RelativesActivity) {
            ((RelativesActivity) context).updateRelative(u_id, baby_id, path);
        }
    }

    /**
     * Reuses the front content when the container already holds rel_main, otherwise inflates it
     * and tags it with a new holder. For a relation of "1" or "5", only the current user's row
     * (u_id from PreferenceStore) or a row with ishost "1" gets a touch listener that resets the
     * pressed state and consumes the touch. For any other relation every row gets one.
     */
    @Override
    protected View createFrontView(View convertView, int position) {
        View contentView = convertView.findViewById(R.id.rel_main);
        RelativeViewHolder viewHolder = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.me_rel_item_left_layout, null);
            viewHolder = new RelativeViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (RelativeViewHolder) contentView.getTag();
        }
        if ("1".equals(baby.getRelation()) || "5".equals(baby.getRelation())) {
            if (relatives.get(position).getU_id().equals(PreferenceStore.getAppString(context, "u_id")) || relatives.get(position).getIshost().equals("1")) {
                viewHolder.contentLayout.setOnTouchListener(new SwipeCloseTouchListener(this));
            } else {
                viewHolder.contentLayout.setOnTouchListener(null);
            }
        } else {
            viewHolder.contentLayout.setOnTouchListener(new SwipeDismissTouchListener(this));
        }
        bindItem(position, viewHolder);
        return contentView;
    }

    public void setBaby(BabyBean babyBean) {
        this.baby = babyBean;
    }


    /**
     * Builds a new delete button on every call, one fifth of the screen wide (a 1080-pixel screen
     * gives 216), bound to the position the row had when it was built.
     */
    @Override
    protected View createBackView(View convertView, int position) {
        TextView delete = null;
        if (delete == null) {
            delete = new TextView(context);
            delete.setTextSize(14);
            delete.setText("删除");
            delete.setTextColor(Color.parseColor("#FFFFFF"));
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(Color.parseColor("#ff6a7a"));
        }
        delete.setLayoutParams(new LinearLayout.LayoutParams(
                BabyApplication.screenWidth / 5, LinearLayout.LayoutParams.MATCH_PARENT));
        delete.setOnClickListener(new DeleteRelativeClickListener(this, position));
        return delete;
    }


    @Override
    public int getCount() {
        return relatives.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * For a relation other than "1" or "5", a plain LinearLayout or the recycled view goes
     * straight to createFrontView, and the inflated front view is returned with no back view.
     * Otherwise SwipeAdapter builds both views.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!"1".equals(baby.getRelation()) && !"5".equals(baby.getRelation())) {
            View view = convertView;
            if (view == null) {
                view = new LinearLayout(context);
            }
            return createFrontView(view, position);
        }
        return super.getView(position, convertView, parent);
    }


}
