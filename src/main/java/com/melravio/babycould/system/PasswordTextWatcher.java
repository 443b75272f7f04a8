package com.melravio.babycould.system;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher holding a FillUserInfoActivity reference; all three callbacks have empty bodies, so
 * edits to the watched field trigger no work here.
 */
class PasswordTextWatcher implements TextWatcher {
	final FillUserInfoActivity activity;

	PasswordTextWatcher(FillUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
