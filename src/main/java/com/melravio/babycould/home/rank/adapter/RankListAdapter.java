/*
 * Binds RankBean entries to rank rows in a ListView. Each row gets an avatar, a sex icon, a
 * nickname, a rank change and a rank number, and the current baby's row is highlighted. The
 * current baby is read once from BabyApplication.sharedData in the constructor. With showAll
 * false, one entry is hidden: getCount drops by one, and getView reads the next entry for rows at
 * or after selectedPosition. Callers can set selectedPosition, and getView also overwrites it
 * whenever it binds the current baby's row.
 */
package com.melravio.babycould.home.rank.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.RankBean;
import com.melravio.babycould.widget.views.CircularImage;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class RankListAdapter extends BaseAdapter {
    private Context context;
    private List<RankBean> rankList;
    /**
     * Starts at -1. With showAll false and a value of -1, every position is at least -1, so every
     * row reads the entry after its own.
     */
    private int selectedPosition = -1;
    private BabyBean currentBaby;
    private final FinalBitmap imageLoader;
    private boolean showAll = true;

    public RankListAdapter(Context context, List<RankBean> list) {
        super();
        this.context = context;
        this.rankList = list;
        currentBaby = (BabyBean) BabyApplication.sharedData.get("current_baby");
        // Avatar loader with a 10 MB disk cache (1024 * 1024 * 10 bytes) in AppConstants.cacheDir.
        // It shows the default boy picture while loading and when loading fails.
        imageLoader = FinalBitmap.create(context).configDiskCacheSize(1024 * 1024 * 10).configDiskCachePath(AppConstants.cacheDir).configLoadingImage(R.drawable.user_default_boy).configLoadfailImage(R.drawable.user_default_boy);
        // Decoded avatars are capped at 100 by 100 pixels.
        imageLoader.configBitmapMaxHeight(100);
        imageLoader.configBitmapMaxWidth(100);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Swaps only the list reference, so the ListView picks up the new data only after
     * notifyDataSetChanged is called.
     */
    public void setRankList(List<RankBean> rankList) {
        this.rankList = rankList;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public int getCount() {
        // The count drops by one in the hidden mode, which matches the shifted lookup in getView.
        return showAll ? rankList.size() : rankList.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RankItemViewHolder holder;
        // A new row is inflated and its views looked up only when the ListView has no recycled
        // view to pass in.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout parameters of the item's root from XML are not
            // applied.
            convertView = inflater.inflate(R.layout.rank_list_item_layout, null);
            holder = new RankItemViewHolder(this);
            holder.rankText = (TextView) convertView.findViewById(R.id.rank_list_tv_ranking);
            holder.avatar = (CircularImage) convertView
                    .findViewById(R.id.rank_list_iv_icon);
            holder.sexIcon = (ImageView) convertView
                    .findViewById(R.id.rank_list_iv_icon_sex);
            holder.nameText = (TextView) convertView.findViewById(R.id.rank_list_tv_name);
            holder.changeIcon = (ImageView) convertView
                    .findViewById(R.id.rank_list_iv_rankchange_icon);
            holder.changeText = (TextView) convertView
                    .findViewById(R.id.rank_list_tv_rankchange);
            holder.line = (ImageView) convertView.findViewById(R.id.rank_line);
            holder.rankLinear = (LinearLayout) convertView.findViewById(R.id.rank_linear);
            convertView.setTag(holder);
        } else {
            holder = (RankItemViewHolder) convertView.getTag();
        }
        // while the own entry is hidden, rows at or after it show the next entry
        final RankBean rankBean;
        if (showAll) {
            rankBean = rankList.get(position);
        } else if (position >= selectedPosition) {
            rankBean = rankList.get(position + 1);
        } else if (position < selectedPosition) {
            rankBean = rankList.get(position);
        } else {
            rankBean=null;
        }

        holder.nameText.setText(rankBean.getNick());
        imageLoader.display(holder.avatar, rankBean.getBaby_pic());
        if ("1".equals(rankBean.getSex())) {
            holder.sexIcon.setImageResource(R.drawable.rank_sex_boy);
        } else {
            holder.sexIcon.setImageResource(R.drawable.rank_sex_girl);
        }
        // Any change string containing "-" counts as a fall, and its first character is dropped,
        // so "-3" shows "3" with the fall icon. Exactly "0" shows the flat icon with empty text,
        // and any other value is shown as it is with the rise icon.
        if (rankBean.getChange().contains("-")) {
            String hlStr = rankBean.getChange().substring(1);
            holder.changeText.setText(hlStr);
            holder.changeIcon.setImageResource(R.drawable.rank_fall);
        } else if (rankBean.getChange().equals("0")) {
            holder.changeText.setText("");
            holder.changeIcon.setImageResource(R.drawable.rank_flat);
        } else {
            holder.changeText.setText(rankBean.getChange());
            holder.changeIcon.setImageResource(R.drawable.rank_rise);
        }
        // Integer.valueOf throws on a non-numeric rank. Ranks of 3 or less get size 24 in the top
        // color, ranks of 100 or more get size 17, and ranks 4 to 99 keep size 24 in the other
        // color.
        int rank = Integer.valueOf(rankBean.getRank());
        if (rank <= 3) {
            holder.rankText.setTextSize(24);
            holder.rankText.setTextColor(context.getResources().getColor(
                    R.color.rank_list_rank_before4));
        } else if (rank >= 100) {
            holder.rankText.setTextSize(17);
            holder.rankText.setTextColor(context.getResources().getColor(
                    R.color.rank_list_rank_after4));
        } else {
            holder.rankText.setTextSize(24);
            holder.rankText.setTextColor(context.getResources().getColor(
                    R.color.rank_list_rank_after4));
        }
        holder.rankText.setText(rankBean.getRank());
        // Matches by baby id against the baby read in the constructor. Every non-matching row is
        // reset to white, which recycled views need because they may still carry the highlight
        // from an earlier bind.
        if (rankBean.getBaby_id().equals(currentBaby.getBaby_id())) {
            selectedPosition = position;
            holder.line.setBackgroundResource(R.drawable.rank_mybaby);
            holder.rankLinear.setBackgroundResource(R.drawable.rank_mybaby_bg);
        } else {
            holder.line.setBackgroundColor(Color.WHITE);
            holder.rankLinear.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

}
