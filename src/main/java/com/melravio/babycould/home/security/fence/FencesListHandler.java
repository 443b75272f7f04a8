/*
 * Handles codes 2 and 3, which FenceListAdapter sends when its list becomes non-empty or empty.
 * Code 2 hides the empty view. Code 3 also hides the loading parent and shows the empty view.
 * Other codes are ignored.
 */
package com.melravio.babycould.home.security.fence;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FencesListHandler extends Handler {

	final FencesListActivity activity;
	
	FencesListHandler(FencesListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.loadingView.showAndStopLoadingDelayed();
			activity.emptyView.setVisibility(View.GONE);
			break;
		case 3:
			activity.loadingView.showAndStopLoadingDelayed();
			activity.loadingView.hideParentView();
			activity.emptyView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
	}

}
