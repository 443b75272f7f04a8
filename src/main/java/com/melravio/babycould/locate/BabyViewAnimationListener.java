/*
 * When the baby view's animation ends, this listener hides that view, reveals the presenter's
 * current marker labelled with the index and position, and calls setViewMode(true). With no
 * callback the marker is raised and its info window opened. With a callback, the callback always
 * runs, and the info window is opened first unless currentIndex is the last marker.
 */
package com.melravio.babycould.locate;

import android.view.View;
import android.view.animation.Animation;

import com.amap.api.maps.model.LatLng;
import com.melravio.babycould.log.LogUtils;

class BabyViewAnimationListener implements Animation.AnimationListener {

	final LocatePresenter host;
	final int index;
	final LatLng latLng;
	final AnimationEndCallback callback;
	BabyViewAnimationListener(LocatePresenter locatePresenter, int i, LatLng l, AnimationEndCallback c) {
		this.host = locatePresenter;
		this.index = i;
		this.latLng = l;
		this.callback = c;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		LogUtils.log("current babay View is gone");
		host.currentMarker.setVisible(true);
		host.currentMarker.setTitle(String.valueOf(index));
		host.currentMarker.setSnippet(latLng.toString());
		host.babyView.setVisibility(View.GONE);
		host.setViewMode(true);

		if (callback == null) {
			host.currentMarker.setToTop();
			host.currentMarker.showInfoWindow();

		} else {
			// For example, with 5 markers and currentIndex 4, only onComplete runs and no info
			// window is opened.
			if (host.currentIndex == host.markers.size() - 1) {
				callback.onComplete();
			} else {
				host.currentMarker.setToTop();
				host.currentMarker.showInfoWindow();
				callback.onComplete();
			}
		}
	}

}
