/*
 * Completes a marker drop animation on the presenter. It reveals babyMarker, hides babyView,
 * re-enables map gestures, and 200 ms later shows the marker's info window. With a callback set,
 * the last marker (currentIndex equal to the last index of markers) calls onFinished at once. For
 * other markers, the delayed task shows the info window and then calls onFinished.
 */
package com.melravio.babycould.locate;

import android.view.View;
import android.view.animation.Animation;

import com.amap.api.maps.model.LatLng;

class MarkerDropAnimationListener implements Animation.AnimationListener {
	final LatLng position;
	final LocatePresenter2 manager;
	final int index;
	final AnimationFinishedListener callback;

	MarkerDropAnimationListener(LocatePresenter2 manager, int index,
			LatLng position, AnimationFinishedListener callback) {
		this.manager = manager;
		this.index = index;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		manager.babyMarker.setVisible(true);
		manager.babyMarker.setTitle("" + index);
		manager.babyMarker.setSnippet(position.toString());
		manager.babyView.setVisibility(View.GONE);
		manager.setMapGesturesEnabled(true);
		if (callback == null) {
			manager.handler.postDelayed(new ShowInfoWindowTask(this), 200);
		} else {
			if (manager.currentIndex == manager.markers.size() - 1) {
				callback.onFinished();
			} else {
				manager.handler.postDelayed(new ShowInfoWindowAndNextTask(this),
						200);
			}
		}
	}
}
