/*
 * Blocks a search action while the search field is empty and shows a prompt to enter a keyword
 * first.
 */
package com.melravio.babycould.home.security.fence;

import android.view.KeyEvent;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final FenceAddActivity activity;
	
	SearchEditorActionListener(FenceAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		// 3 is the IME search action; any other action, or a field with text, is left unhandled.
		if (actionId == 3 && activity.searchEdit.getText().toString().length() == 0) {
			ActivityUiUtils.showToastRes(activity.context, R.string.hint_inpu_keyword_first);
			// Returning true consumes the action, so no search proceeds; false lets default
			// handling run.
			result = true;
		}
		return result;
	}

}
