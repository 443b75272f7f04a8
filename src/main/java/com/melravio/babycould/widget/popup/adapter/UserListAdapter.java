/*
 * Adapter over a list of BabyBean that the caller owns; the list is stored as given, so later
 * changes to it show up here. getCount treats a null list as empty. Row views are inflated once
 * and then reused through convertView.
 */
package com.melravio.babycould.widget.popup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;

import java.util.List;

/**
 * Rows of the baby switcher: avatar and nick of each baby.
 */
public class UserListAdapter extends BaseAdapter {
	private final Context context;
	private final List<BabyBean> babies;

	public UserListAdapter(Context context, List<BabyBean> babies) {
		this.context = context;
		this.babies = babies;
	}

	@Override
	public int getCount() {
		return babies == null ? 0 : babies.size();
	}

	@Override
	public Object getItem(int position) {
		return babies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.track_popwindow_userlist_item, parent, false);
		}
		BabyBean baby = babies.get(position);
		((TextView) convertView.findViewById(R.id.userlist_item_name)).setText(baby.getNick());
		ImageView icon = (ImageView) convertView.findViewById(R.id.userlist_item_icon);
		// The default image is set before every bind because a reused row may still show the
		// previous baby's picture. It stays in place when the picture URL is empty.
		icon.setImageResource(R.drawable.user_default_boy);
		if (!TextUtils.isEmpty(baby.getBaby_pic())) {
			BabyApplication.getImageLoader().displayImage(baby.getBaby_pic(), icon);
		}
		return convertView;
	}
}
