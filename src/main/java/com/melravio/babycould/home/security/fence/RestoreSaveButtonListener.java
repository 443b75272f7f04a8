/*
 * Switches the button back to its save state when tapped.
 */
package com.melravio.babycould.home.security.fence;

import android.view.View;

class RestoreSaveButtonListener implements View.OnClickListener {

	final FenceAddActivity activity;

	RestoreSaveButtonListener(FenceAddActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.showSaveButton();
	}

}
