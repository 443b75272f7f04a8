/*
 * Delayed step after a marker drop: raises babyMarker to the top, opens its info window, then
 * calls the callback, which must be non-null.
 */
package com.melravio.babycould.locate;

class ShowInfoWindowAndNextTask implements Runnable {
	final MarkerDropAnimationListener animationListener;

	ShowInfoWindowAndNextTask(MarkerDropAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void run() {
		animationListener.manager.babyMarker.setToTop();
		animationListener.manager.babyMarker.showInfoWindow();
		animationListener.callback.onFinished();
	}
}
