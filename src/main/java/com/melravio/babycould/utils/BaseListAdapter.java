/*
 * Base for list adapters that keep their own copy of the rows in items. Row building is left to
 * subclasses through createItemView, which getView calls directly. setItems and appendItems change
 * the list and redraw only when notify is true; clearItems never redraws.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solo.ui.listview.SpeedScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 持有数据项, 子类实现 createItemView 生成每一行
 */
public abstract class BaseListAdapter extends BaseAdapter {

	public Context context;
	/**
	 * The adapter's own list: the constructor and appendItems copy entries into it, so later
	 * changes to a passed list do not reach the rows, while getItems hands out this live list.
	 */
	public List<Object> items = new ArrayList<Object>();

	public BaseListAdapter(Context context, SpeedScrollListener scrollListener, List<? extends Object> items) {
		this.context = context;
		if (items != null) {
			this.items.addAll(items);
		}
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}

	/** 追加数据项, notify 为 true 时刷新列表 */
	public void appendItems(List<? extends Object> newItems, boolean notify) {
		if (newItems != null) {
			items.addAll(newItems);
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/** 用新数据替换全部数据项, notify 为 true 时刷新列表 */
	public void setItems(List<? extends Object> newItems, boolean notify) {
		// Clearing first and then reusing appendItems means a null newItems leaves the list empty.
		items.clear();
		appendItems(newItems, notify);
	}

	public List<Object> getItems() {
		return items;
	}

	public void clearItems() {
		items.clear();
	}
}
