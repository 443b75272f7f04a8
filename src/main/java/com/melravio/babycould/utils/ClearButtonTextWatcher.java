/*
 * Sets a clear button's visibility after every edit of the field it watches.
 */
package com.melravio.babycould.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the field holds text and hides it when the field is empty.
 */
public class ClearButtonTextWatcher implements TextWatcher {
	private final View clearView;

	public ClearButtonTextWatcher(View clearView) {
		this.clearView = clearView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE, so the button gives up its layout space while the field is
		// empty.
		clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
