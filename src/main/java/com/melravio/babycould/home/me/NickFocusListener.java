/*
 * Shows the nickname clear button while the field has focus and hides it when focus leaves;
 * NickTextWatcher also toggles the same button by text length.
 */
package com.melravio.babycould.home.me;

import android.view.View;

class NickFocusListener implements View.OnFocusChangeListener {
	
	final BabyInfoEditActivity activity;

	NickFocusListener(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.clearNickButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearNickButton.setVisibility(View.GONE);
		}
	}
}
