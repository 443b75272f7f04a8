/*
 * Shows the feedback box's character count after each edit; the other two callbacks have empty
 * bodies.
 */
package com.melravio.babycould.system;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈输入框: 显示已输入字数 (n/140)
 */
class FeedBackTextWatcher implements TextWatcher {
	final FeedBackActivity activity;

	FeedBackTextWatcher(FeedBackActivity activity) {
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
		// Counts characters in the Editable, e.g. 7 typed gives (7/140); the 140 is only shown,
		// not enforced here.
		activity.inputTipTv.setText("(" + s.length() + "/140)");
	}
}
