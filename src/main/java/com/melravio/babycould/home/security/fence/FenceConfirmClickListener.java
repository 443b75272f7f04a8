package com.melravio.babycould.home.security.fence;

import android.view.View;

/**
 * Attached only in add or edit mode, because showSaveButton returns early when browsing.
 */
class FenceConfirmClickListener implements View.OnClickListener {

	final FenceAddActivity activity;

	FenceConfirmClickListener(FenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// mode 1 is add, anything else edits the existing fence
		if (activity.mode == 1) {
			activity.addFence();
		} else {
			activity.updateFence();
		}
	}

}
