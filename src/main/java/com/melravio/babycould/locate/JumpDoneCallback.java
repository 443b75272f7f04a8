/*
 * Runs after each jump animation during playback. For every marker but the last, it replaces the
 * marker with the baby view and the popup. Then it advances currentIndex and asks the presenter
 * for the next step.
 */
package com.melravio.babycould.locate;

import android.graphics.Point;
import android.view.View;

class JumpDoneCallback implements AnimationEndCallback {
	final LocatePresenter owner;

	JumpDoneCallback(LocatePresenter locatePresenter) {
		this.owner = locatePresenter;
	}

	@Override
	public void onComplete() {
		if (owner.currentIndex != owner.markers.size() - 1) {
			owner.currentMarker.hideInfoWindow();
			owner.currentMarker.setVisible(false);
			owner.setViewMode(false);
			Point point = owner.toScreenPoint(owner.currentLatLng);
			owner.babyView.setVisibility(0);
			owner.babyView.startMarkAnimation();
			owner.layoutJumpView(point);
			owner.layoutPopup(point);
			// layoutPopup has just hidden the popup, so it is made visible again here.
			owner.popupView.setVisibility(View.VISIBLE);
		}
		owner.currentIndex += 1;
		owner.playNextStep();
	}
}
