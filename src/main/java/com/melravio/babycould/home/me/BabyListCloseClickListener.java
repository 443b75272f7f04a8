/*
 * Hides the activity's firstDisplayLayout on any tap it receives, without checking which view was
 * clicked.
 */
package com.melravio.babycould.home.me;

import android.view.View;

class BabyListCloseClickListener implements View.OnClickListener {
	
	final BabyListActivity activity;

	BabyListCloseClickListener(BabyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.firstDisplayLayout.setVisibility(View.GONE);
	}
}
