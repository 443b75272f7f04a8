/*
 * Sizes the bottom bar once, on the first global layout pass, when the header has a measured
 * height. The loaded flag makes later passes do nothing.
 */
package com.melravio.babycould.home.me;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.melravio.babycould.base.BabyApplication;

class BabyInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final BabyInfoEditActivity activity;

	BabyInfoLayoutListener(BabyInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (!activity.loaded) {
			int headHeight = activity.topHead.getHeight();
			activity.pendingRequest = headHeight;
			// The bar gets the screen height minus twice the header height, so a 1920 px screen
			// with a 160 px header gives a 1600 px bar.
			int remainingHeight = BabyApplication.screenHeight - headHeight * 2;

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomBar
					.getLayoutParams();
			layoutParams.height = remainingHeight;
			activity.bottomBar.setLayoutParams(layoutParams);
			activity.loaded = true;
		}
	}
}
