/*
 * Lists babies so the user can choose one to bind shoes to; each row shows the photo, nickname and
 * number of bound shoes. While binding rows, the adapter records each baby's choose icon by baby
 * id, so a caller can later fetch that icon with getChooseView and change it directly. The
 * selected position is only stored here: it starts at -1, and nothing in this adapter reads it for
 * drawing.
 */
package com.melravio.babycould.home.me.shoelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.BaseListAdapter;
import com.melravio.babycould.widget.views.CircularImage;
import com.solo.ui.listview.SpeedScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class BindChildAdapter extends BaseListAdapter {
    private FinalBitmap imageLoader;
    int selectedPosition;
    String selectedId = null;
    /**
     * Maps a baby id to the choose icon of the row last bound for that baby. Because rows are
     * reused, one icon can also stay filed under an earlier id.
     */
    Map<String, View> chooseViews;

    public BindChildAdapter(Context context, SpeedScrollListener listener, List<? extends Object> items) {
        super(context, listener, items);
        this.context = context;
        this.selectedPosition = -1;
        this.chooseViews = new HashMap<String, View>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range, including -1, returns null instead of throwing.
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
    protected View createItemView(final int position, View contentView, ViewGroup parent) {
        BindChildViewHolder holder;
        Object item = this.items.get(position);
        // The holder is built and tagged only when no view is offered for reuse.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.me_child_bind_list_adapter, null);
            holder = new BindChildViewHolder(this);
            holder.icon= (CircularImage) contentView.findViewById(R.id.img_bindchilditem_childicon);
            holder.nameText = (TextView) contentView.findViewById(R.id.tv_bindchilditem_childname);
            holder.bindNumberText = (TextView) contentView.findViewById(R.id.tv_bindchilditem_bindshosenumber);
            holder.chooseIcon = (ImageView) contentView.findViewById(R.id.img_bindchild_choose);
            contentView.setTag(holder);
        } else {
            holder = (BindChildViewHolder) contentView.getTag();
        }
        // An item that is not a BabyBean leaves the reused row's old content unchanged.
        if (item != null && (item instanceof BabyBean)) {
            BabyBean babyBean = (BabyBean) item;
            this.chooseViews.put(babyBean.getBaby_id(), holder.chooseIcon);
            holder.nameText.setText(babyBean.getNick());
            // devs is shown as the count, for example "2" gives 已绑定2双鞋子.
            holder.bindNumberText.setText("已绑定" + babyBean.getDevs() + "双鞋子");
            this.imageLoader = FinalBitmap.create(this.context).configLoadingImage(R.drawable.user_default_boy).configLoadfailImage(R.drawable.user_default_boy).configBitmapMaxHeight(100).configBitmapMaxWidth(100);
            this.imageLoader.display(holder.icon, babyBean.getBaby_pic());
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
     * Unlike getItem, this has no bounds check, so a bad position throws.
     */
    public String getBabyId(int position) {
        return ((BabyBean) this.items.get(position)).getBaby_id();
    }

    public View getChooseView(String babyId) {
        return this.chooseViews.get(babyId);
    }
}
