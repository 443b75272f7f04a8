/*
 * Empties the search field on click; FenceAddSearchWatcher then sees empty text and hides the
 * clear button.
 */
package com.melravio.babycould.home.security.fence;

import android.view.View;

class SearchClearListener implements View.OnClickListener {

	final FenceAddActivity activity;

	SearchClearListener(FenceAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}

}
