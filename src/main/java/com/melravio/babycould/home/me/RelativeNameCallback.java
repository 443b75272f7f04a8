/*
 * Puts the text submitted from a text-input dialog into the relation field of the add-relative
 * screen.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.OnTextSubmitListener;

class RelativeNameCallback implements OnTextSubmitListener {
	
	final AddRelativeActivity activity;

	RelativeNameCallback(AddRelativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmit(String text) {
		activity.relationText.setText(text);
	}
}
