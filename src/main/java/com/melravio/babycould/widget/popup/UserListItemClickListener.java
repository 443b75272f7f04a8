/*
 * Row click handler for the baby list. It takes the tapped baby, has BabyStore move it to the top
 * of the list and remove it as a push baby, and shows its picture in the parent view's left icon
 * when a picture URL is set. It then notifies the selection listener with position -1 and starts
 * the animated close of the list.
 */
package com.melravio.babycould.widget.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melravio.babycould.R;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.BabyBean;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

final class UserListItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The same list instance the adapter shows; its items are cast to BabyBean on click.
	 */
	final List babies;
	final Activity activity;
	final View parentView;
	final FinalBitmap bitmap;
	final BabySelectedListener listener;

	UserListItemClickListener(List babies, Activity activity, View parent,
			FinalBitmap bitmap, BabySelectedListener listener) {
		this.babies = babies;
		this.activity = activity;
		this.parentView = parent;
		this.bitmap = bitmap;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BabyBean lastSelectedItem = (BabyBean) babies.get(position);
		lastSelectedItem.getBaby_id();
		BabyStore.moveBabyToTop(activity, position, babies);
		BabyStore.removePushBaby(lastSelectedItem);
		ImageView switchBaby = (ImageView) parentView
				.findViewById(R.id.iv_base_left);
		// An empty or null picture leaves the current icon unchanged.
		if (!TextUtils.isEmpty(lastSelectedItem.getBaby_pic()))
			bitmap.display(switchBaby, lastSelectedItem.getBaby_pic());
		// The listener may be null, in which case only the store update and the close happen.
		if (listener != null)
			listener.onBabySelected(lastSelectedItem, -1);
		PopupManager.dismissUserList();
	}

}
