/*
 * Template for list adapters with one row type. getView calls the subclass's createView and
 * createHolder only when no view is recycled, stores the holder as the view's tag and updates its
 * position. It then passes binding to bindView. Subclasses supply those three methods, while
 * counting and item lookup run on items.
 */
package com.melravio.babycould.home.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ItemViewAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater = null;
    public ArrayList items = new ArrayList();

    public ItemViewAdapter(Context context, ArrayList items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public abstract View createView();

    public abstract View bindView(int position, View view, ViewGroup viewGroup, ItemHolder holder);

    public abstract ItemHolder createHolder(View view);

    @Override
    public int getCount() {
        // A null items list counts as empty instead of throwing.
        return items != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Out-of-range positions return null instead of throwing, and so does every position when
        // items is null.
        if (i >= 0 && i < getCount()) {
            return items.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = view;
        ItemHolder itemHolder = null;
        if (itemView == null) {
            itemView = createView();
            itemHolder = createHolder(itemView);
            // A subclass may return no holder. The view then carries no tag, so getTag gives null
            // on every later reuse and bindView receives null.
            if (itemHolder != null) {
                itemView.setTag(itemHolder);
            }
        } else {
            itemHolder = (ItemHolder) itemView.getTag();
        }
        if (itemHolder != null) {
            itemHolder.position = position;
        }
        bindView(position, itemView, viewGroup, itemHolder);
        return itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

}
