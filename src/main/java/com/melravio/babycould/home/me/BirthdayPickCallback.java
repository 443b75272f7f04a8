/*
 * Writes the picked date string into the birthday text view, which is the field
 * BirthdayTextWatcher compares against the stored birthday.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.utils.DateSelectedCallback;

class BirthdayPickCallback implements DateSelectedCallback {
	
	final BabyInfoEditActivity activity;

	BirthdayPickCallback(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onDateSelected(String dateStr) {
		activity.birthdayText.setText(dateStr);
	}
}
