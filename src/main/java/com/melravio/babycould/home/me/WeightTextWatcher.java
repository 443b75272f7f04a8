/*
 * Tracks whether the shown weight differs from the stored one and sets the save button's
 * visibility from hasChanges.
 */
package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class WeightTextWatcher implements TextWatcher {
	
	final BabyInfoEditActivity activity;

	WeightTextWatcher(BabyInfoEditActivity activity) {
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

		// The stored weight is divided by 1000 before "kg" is added, so "3500" becomes "3.5kg" and
		// "3000" becomes "3.0kg" through the double's text form. A null or "0" value becomes 未设置.
		String oldWeight = "0".equals(activity.baby.getWeight())
				|| null == activity.baby.getWeight() ? "未设置"
				: Double.parseDouble(activity.baby.getWeight()) / 1000 + "kg";
		if (!oldWeight.equals(activity.weightText.getText().toString())) {

			activity.weightChanged = true;
		} else {
			activity.weightChanged = false;
		}
		if (activity.hasChanges()) {
			activity.saveButton.setVisibility(View.VISIBLE);
		} else {
			activity.saveButton.setVisibility(View.GONE);
		}

	}
}
