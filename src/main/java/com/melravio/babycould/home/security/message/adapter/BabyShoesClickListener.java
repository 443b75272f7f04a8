/*
 * Opens BabyShoesManagerActivity from a system message row, passing the baby returned by
 * BabyStore.getCurrentBaby under the "baby" extra. It starts the activity through ActivityUiUtils
 * with the adapter's context. SystemMsgAdapter attaches it only to rows of certain message types.
 */
package com.melravio.babycould.home.security.message.adapter;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.me.BabyShoesManagerActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class BabyShoesClickListener implements View.OnClickListener{
	final SystemMsgAdapter adapter;

	BabyShoesClickListener(SystemMsgAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, BabyShoesManagerActivity.class);
		intent.putExtra("baby", BabyStore.getCurrentBaby());
		ActivityUiUtils.startActivityWithAnimCtx(this.adapter.context, intent);
	}
}
