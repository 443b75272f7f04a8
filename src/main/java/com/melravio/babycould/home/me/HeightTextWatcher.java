/*
 * Tracks whether the shown height differs from the stored one and sets the save button's
 * visibility from hasChanges.
 */
package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class HeightTextWatcher implements TextWatcher {
	
	final BabyInfoEditActivity activity;

	HeightTextWatcher(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Rebuilds the expected label for the stored height: null or "0" becomes 未设置, and any
		// other value gets "cm" appended, so "95" becomes "95cm". The field must match this text
		// exactly to count as unchanged.
		String oldHeight = "0".equals(activity.baby.getHeight())
				|| null == activity.baby.getHeight() ? "未设置" : activity.baby
				.getHeight() + "cm";
		if (!oldHeight.equals(activity.heightText.getText().toString())) {
			activity.heightChanged = true;
		} else {
			activity.heightChanged = false;
		}
		if (activity.hasChanges()) {
			activity.saveButton.setVisibility(View.VISIBLE);
		} else {
			activity.saveButton.setVisibility(View.GONE);
		}

	}
}
