/*
 * Delayed step after a marker drop without a callback: raises babyMarker above other markers and
 * opens its info window.
 */
package com.melravio.babycould.locate;

class ShowInfoWindowTask implements Runnable {
	final MarkerDropAnimationListener animationListener;

	ShowInfoWindowTask(MarkerDropAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void run() {
		animationListener.manager.babyMarker.setToTop();
		animationListener.manager.babyMarker.showInfoWindow();
	}
}
