/*
 * Moves the map to the chosen search result, but only while the query text is non-empty.
 */
package com.melravio.babycould.home.security.fence;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melravio.babycould.utils.ActivityUiUtils;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final FenceAddActivity activity;

	SearchResultClickListener(FenceAddActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
			// Read before hideSearchPanel, which clears the adapter and would leave nothing to
			// read.
			String addressName = (String) activity.searchListView.getAdapter().getItem(position);
			activity.hideSearchPanel();
			activity.mapHelper.searchAddress(addressName);
			activity.searchEdit.setText("");
			ActivityUiUtils.hideKeyboardIfActive(activity.searchEdit);
		}
	}

}
