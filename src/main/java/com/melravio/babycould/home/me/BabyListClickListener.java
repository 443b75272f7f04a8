/*
 * Routes taps on the baby list screen: going back, adding a baby, and reloading the list.
 */
package com.melravio.babycould.home.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.common.AddBabyActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

class BabyListClickListener implements View.OnClickListener {
	
	final BabyListActivity activity;

	BabyListClickListener(BabyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_base_left:
			activity.handleBackKey();
			break;

		case R.id.rel_base_right:
		case R.id.btn_nochild_gotoadd:
			// The top-right button and the empty-list button both open AddBabyActivity with type
			// true and a list-specific action. Its result comes back under request code 513.
			Intent addBaby = new Intent(activity.activityContext, AddBabyActivity.class);
			addBaby.putExtra("type", true);
			addBaby.setAction("new_more_into_baby_list");
			ActivityUiUtils.startActivityForResultWithAnim((Activity) activity.activityContext, addBaby, 513);
			break;

		case R.id.btn_locate_nodata:
			activity.loadBabyList();
			break;
		}
	}
}
