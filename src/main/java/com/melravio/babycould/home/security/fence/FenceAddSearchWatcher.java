/*
 * Reacts to each finished edit of the search field. Empty text only hides the clear button. Any
 * other text shows a searching hint and starts an AMap input-tips request, whose results
 * SearchTipsListener later writes into the activity's tip list.
 */
package com.melravio.babycould.home.security.fence;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.melravio.babycould.R;
import com.melravio.babycould.home.security.fence.adapter.SearchTipAdapter;

class FenceAddSearchWatcher implements TextWatcher {

	final FenceAddActivity activity;

	FenceAddSearchWatcher(FenceAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			// A new Inputtips and listener are built for every edit, so each change of text issues
			// its own request.
			Inputtips inputTips = new Inputtips(activity.context, new SearchTipsListener(this));
			try {
				activity.searchTipText.setVisibility(View.VISIBLE);
				activity.searchTipText.setText(R.string.hint_searching_address);
				inputTips.requestInputtips(s.toString(), "");
			} catch (AMapException e) {
				// The request could not be issued, so the searching hint becomes not-found.
				activity.searchTipText.setText(R.string.hint_not_find_address);
				// A null list gives the adapter a count of zero, which empties the shown tips.
				activity.searchListView.setAdapter(new SearchTipAdapter(activity.context, null));
			}
		
			// Shown on both the success and the exception path, because the field is not empty.
			activity.clearButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
