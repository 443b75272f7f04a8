/*
 * Shows the activity's clear button only while the watched view has focus and the search field
 * holds at least one character, and hides it in every other case.
 */
package com.melravio.babycould.home.security.fence;

import android.view.View;

class FenceAddFocusListener implements View.OnFocusChangeListener {

	final FenceAddActivity activity;
	
	FenceAddFocusListener(FenceAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && activity.searchEdit.getText().toString().length() >0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}

}
