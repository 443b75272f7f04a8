/*
 * Marks the sex as changed when the shown label differs from the label for the stored value, then
 * sets the save button's visibility from hasChanges.
 */
package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SexTextWatcher implements TextWatcher {
	
	final BabyInfoEditActivity activity;

	SexTextWatcher(BabyInfoEditActivity activity) {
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
		// A stored "1" maps to 男孩 and anything else to 女孩, so the field must hold one of those
		// labels to compare equal.
		String newSex = activity.baby.getSex().equals("1") ? "男孩" : "女孩";
		if (!activity.sexText.getText().toString().equals(newSex)) {
			activity.sexChanged = true;
		} else {
			activity.sexChanged = false;
		}
		if (activity.hasChanges()) {
			activity.saveButton.setVisibility(View.VISIBLE);
		} else {
			activity.saveButton.setVisibility(View.GONE);
		}

	}
}
