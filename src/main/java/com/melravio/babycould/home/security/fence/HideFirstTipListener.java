/*
 * Hides the first-run tip overlay when it is tapped.
 */
package com.melravio.babycould.home.security.fence;

import android.view.View;

class HideFirstTipListener implements View.OnClickListener {

	final FenceAddActivity activity;

	HideFirstTipListener(FenceAddActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.firstTipLayout.setVisibility(View.GONE);
	}

}
