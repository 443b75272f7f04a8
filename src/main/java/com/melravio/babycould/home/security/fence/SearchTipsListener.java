/*
 * Receives AMap input-tip results for the search that FenceAddSearchWatcher starts and fills the
 * activity's tip list. A non-empty list hides the hint and shows each tip's name in the order
 * received. A null or empty list shows the not-found hint and an empty adapter. The rcode argument
 * is not read.
 */
package com.melravio.babycould.home.security.fence;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.melravio.babycould.R;
import com.melravio.babycould.home.security.fence.adapter.SearchTipAdapter;

import java.util.ArrayList;
import java.util.List;

class SearchTipsListener implements Inputtips.InputtipsListener {

	final FenceAddSearchWatcher watcher;
	
	SearchTipsListener(FenceAddSearchWatcher watcher) {
		this.watcher = watcher;
	}
	
	@Override
	public void onGetInputtips(List<Tip> tipList, int rcode) {
		if (tipList != null) {
			if (tipList.size() > 0) {
				watcher.activity.searchTipText.setVisibility(View.GONE);
				// The hint is emptied as well as hidden, so no old text remains when it is shown
				// again.
				watcher.activity.searchTipText.setText("");
				ArrayList<String> items = new ArrayList<String>();
				for (int i = 0; i < tipList.size(); i++) {
					items.add(tipList.get(i).getName());
				}
				// A fresh adapter per result replaces all earlier tips rather than appending to
				// them.
				watcher.activity.searchListView.setAdapter(new SearchTipAdapter(watcher.activity.context, items));
			} else {
				watcher.activity.searchTipText.setText(R.string.hint_not_find_address);
				watcher.activity.searchListView.setAdapter(new SearchTipAdapter(watcher.activity.context, null));
			}
		} else {
			watcher.activity.searchTipText.setText(R.string.hint_not_find_address);
			watcher.activity.searchListView.setAdapter(new SearchTipAdapter(watcher.activity.context, null));
		}
	}

}
