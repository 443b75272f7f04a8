/*
 * Keeps the user name within 12 bytes and shows the save button while either the name or the
 * avatar has changed.
 */
package com.melravio.babycould.home.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melravio.babycould.utils.CommonUtils;

class UserNameWatcher implements TextWatcher {
	
	final UserInfoActivity activity;

	UserNameWatcher(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Keeps the text from before each edit so afterTextChanged can put it back when the new
		// text is too long.
		activity.initialNick = s.toString();
		
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Compares against nickName, the name the screen started with. Only this flag and
		// avatarChanged decide the save button here.
		if (!activity.nickEdit.getText().toString().equals(activity.nickName)) {
			activity.nickChanged = true;
		} else {
			activity.nickChanged = false;
		}
		if (activity.nickChanged || activity.avatarChanged) {
			activity.saveButton.setVisibility(View.VISIBLE);
		} else {
			activity.saveButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (CommonUtils.getByteLength(activity.nickEdit.getText().toString()) > 12) {
			activity.nickEdit.setText(activity.initialNick);
		}
		
		if (activity.nickEdit.getText().toString().length() > 0) {
			activity.nickEdit.setSelection(activity.nickEdit.getText().length());
		}	
	}

}
