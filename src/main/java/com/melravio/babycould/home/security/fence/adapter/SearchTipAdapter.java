/*
 * Shows search-tip names, one inflated row per item. A null list is allowed and counts as zero
 * items, which is how FenceAddSearchWatcher and SearchTipsListener empty the list.
 */
package com.melravio.babycould.home.security.fence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravio.babycould.R;

import java.util.ArrayList;

public class SearchTipAdapter extends BaseAdapter {

	ArrayList<String> items;
	LayoutInflater inflater;
	
	public SearchTipAdapter(Context context, ArrayList<String> list) {
		inflater = LayoutInflater.from(context);
		this.items = list;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every id is 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call; convertView is never reused.
		View view = inflater.inflate(R.layout.security_fence_search_adapter, null);
		TextView t = (TextView) view.findViewById(R.id.tv_fence_search_item);
		t.setText(items.get(position));
		return view;
	}

}
