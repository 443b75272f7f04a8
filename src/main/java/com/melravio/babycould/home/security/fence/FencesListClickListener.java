/*
 * Routes the two title-bar clicks of FencesListActivity. The left one goes back. The right one
 * opens FenceAddActivity for a result with request code 0x104.
 */
package com.melravio.babycould.home.security.fence;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;

class FencesListClickListener implements View.OnClickListener {

	final FencesListActivity activity;
	
	FencesListClickListener(FencesListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_base_left:
			activity.goBack();
			break;
		case R.id.rel_base_right:
			// Only a loaded baby whose relation is "1" or "5" may add a fence; a null baby or any
			// other relation makes the click do nothing.
			if (activity.babyBean != null && ("1".equals(activity.babyBean.getRelation()) || "5".equals(activity.babyBean.getRelation()))) {
				Intent i = new Intent(activity.context, FenceAddActivity.class);
				ActivityUiUtils.startActivityForResultWithAnim(((Activity)activity.context), i, 0x104);
			}
			break;
		}
		
	}

}
