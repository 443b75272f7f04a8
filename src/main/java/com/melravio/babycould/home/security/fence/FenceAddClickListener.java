/*
 * Routes taps in FenceAddActivity by view id: back, opening and closing the search panel,
 * recentering on the phone, requesting the shoe location, and opening the name and day dialogs.
 * The two dialogs are created on first use and then reused, so they keep their state between
 * openings.
 */
package com.melravio.babycould.home.security.fence;

import android.text.TextUtils;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.DaysPickerDialog;
import com.melravio.babycould.widget.dialog.FenceNameDialog;

class FenceAddClickListener implements View.OnClickListener {

	final FenceAddActivity activity;

	FenceAddClickListener(FenceAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_base_left:
			ActivityUiUtils.hideKeyboardIfActive(activity.searchEdit);
			activity.finishPage();
			break;

		case R.id.rel_base_right:
			activity.showSearchPanel();
			break;
			
		case R.id.confirm_btn:
			activity.hideSearchPanel();
			break;
			
		case R.id.location_phone_ib:
			// Marks the phone button as pressed and the shoe button as normal, so only one
			// location source looks active.
			activity.mapHelper.resetMode();
			activity.phoneButton.setBackgroundResource(R.drawable.location_phone_pressed);
			activity.shoeButton.setBackgroundResource(R.drawable.location_shoes_normal);
			
			break;
		case R.id.location_shoe_ib:
			// A null baby or empty baby id makes the tap do nothing, including leaving the button
			// images unchanged.
			if (activity.babyBean != null && !TextUtils.isEmpty(activity.babyBean.getBaby_id())) {
				activity.shoeLocator.requestShoeLocate(activity.babyBean.getBaby_id());
				activity.phoneButton.setBackgroundResource(R.drawable.location_phone_normal);
				activity.shoeButton.setBackgroundResource(R.drawable.location_shoes_pressed);
			}
			break;
		case R.id.fenc_name_ll:
			if (null == activity.nameDialog) {
				// Gets both the name text and the save button so it can update them directly.
				activity.nameDialog = new FenceNameDialog(activity.context, activity.nameText, activity.addressButtonText);
			}
			activity.nameDialog.show();
			break;
		case R.id.fence_date_ll:
			if (null == activity.dateDialog) {
				activity.dateDialog = new DaysPickerDialog(activity.context,activity.dateText,activity.addressButtonText);
			}
			activity.dateDialog.show();
			break;
		default:
			break;
		}

	}
	

}
