/*
 * Receives the yes/no dialog's result string and writes it into the guardian field, reaching the
 * activity through the click listener that built the dialog.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.YesNoCallback;

class RelativePhoneCallback implements YesNoCallback {
	
	final AddRelativeClickListener clickListener;

	RelativePhoneCallback(AddRelativeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(String result) {
		clickListener.activity.guardianText.setText(result);
	}
}
