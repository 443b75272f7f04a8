/*
 * When the guide view fires, shows the popup and, 200 ms later, has the handler play the next step
 * through message 4.
 */
package com.melravio.babycould.locate;

import android.view.View;

import com.melravio.babycould.widget.views.location.LocationGuideCallback;

class ShowLocateCallback implements LocationGuideCallback {

	final LocatePresenter host;
	ShowLocateCallback(LocatePresenter l) {
		host = l;
	}

	@Override
	public void onActionTriggered() {
		host.popupView.setVisibility(View.VISIBLE);
		host.handler.sendEmptyMessageDelayed(4, 200);

	}

}
