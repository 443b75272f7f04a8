package com.melravio.babycould.system;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入框: 去掉输入或粘贴进来的空格
 */
class PhoneTextWatcher2 implements TextWatcher {
	final FindPasswordActivity activity;

	PhoneTextWatcher2(FindPasswordActivity activity) {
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
		for (int i = s.length() - 1; i >= 0; i--) {
			if (Character.isWhitespace(s.charAt(i))) {
				s.delete(i, i + 1);
			}
		}
	}
}
