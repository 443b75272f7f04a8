/*
 * Routes taps on the shoe manager screen; the top-right button and the empty-state button both
 * start capture.
 */
package com.melravio.babycould.home.me;

import android.view.View;

import com.melravio.babycould.R;

class BabyShoesClickListener implements View.OnClickListener {
	
	final BabyShoesManagerActivity activity;

	BabyShoesClickListener(BabyShoesManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_base_left:
			activity.closeAllActivities();
			break;

		case R.id.rel_base_right:
		case R.id.btn_noshoe_gotoadd:
			activity.gotoCapture();
			break;

		case R.id.btn_locate_nodata:
			// The retry sets firstLoad before reloading, so this load is treated as a first load
			// again.
			activity.firstLoad = true;
			activity.loadShoes(false);
			break;
		}
	}
}
