/*
 * Forwards every click on the view it is attached to into FenceAddActivity.onButtonClick, keeping
 * no state of its own.
 */
package com.melravio.babycould.home.security.fence;

import android.view.View;

class FenceAddButtonListener implements View.OnClickListener {

	final FenceAddActivity activity;
	
	FenceAddButtonListener(FenceAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onButtonClick();
	}

}
