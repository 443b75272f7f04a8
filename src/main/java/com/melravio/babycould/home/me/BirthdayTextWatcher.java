/*
 * Tracks whether the shown birthday differs from the baby's stored birthday, and shows the save
 * button only while hasChanges reports an edit.
 */
package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melravio.babycould.utils.DateUtils2;

class BirthdayTextWatcher implements TextWatcher {
	
	final BabyInfoEditActivity activity;

	BirthdayTextWatcher(BabyInfoEditActivity activity) {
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
		// The comparison is by text, so the field must hold exactly what formatTimestampDate
		// produces from the stored birthday for the birthday to count as unchanged.
		String oldBirthday = DateUtils2.formatTimestampDate(activity.baby
				.getBirthday());
		if (!activity.birthdayText.getText().toString().equals(oldBirthday)) {
			activity.birthdayChanged = true;
		} else {
			activity.birthdayChanged = false;
		}
		if (activity.hasChanges()) {
			activity.saveButton.setVisibility(View.VISIBLE);
		} else {
			activity.saveButton.setVisibility(View.GONE);
		}

	}
}
