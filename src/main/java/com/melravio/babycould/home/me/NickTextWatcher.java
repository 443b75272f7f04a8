/*
 * Keeps the nickname within 12 bytes and marks it changed when it is non-empty and differs from
 * the stored nick. It also toggles the save and clear buttons. beforeTextChanged keeps the old
 * text in pendingValue so afterTextChanged can put it back.
 */
package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melravio.babycould.utils.CommonUtils;

class NickTextWatcher implements TextWatcher {
	
	final BabyInfoEditActivity activity;

	NickTextWatcher(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (activity.nickEdit.getText().toString().length() > 0) {
			activity.clearNickButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearNickButton.setVisibility(View.GONE);
		}
		activity.pendingValue = s.toString();

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An empty field counts as unchanged, so emptying the field does not by itself mark the
		// nickname as changed.
		if (!activity.nickEdit.getText().toString().equals(activity.baby.getNick()) && (activity.nickEdit.getText().toString().length()>0)) {
			activity.nickChanged = true;
		} else {
			activity.nickChanged = false;
		}
		if (activity.hasChanges()) {
			activity.saveButton.setVisibility(View.VISIBLE);
		} else {
			activity.saveButton.setVisibility(View.GONE);
		}
		if (activity.nickEdit.getText().toString().length() > 0) {
			activity.clearNickButton.setVisibility(View.VISIBLE);
			
		} else {
			activity.clearNickButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		// If an edit pushes the byte length past 12, the text from before that edit is put back.
		// That setText runs these callbacks again with text under the limit.
		if (CommonUtils.getByteLength(activity.nickEdit.getText().toString()) > 12)// 超过12字节时恢复原文本
		{
			 activity.nickEdit.setText(activity.pendingValue);
		}
		
		if (activity.nickEdit.getText().toString().length() > 0) {
			// Moves the cursor to the end, which also matters after the text is put back.
			activity.nickEdit.setSelection(activity.nickEdit.getText().length());
		}
	}
}
