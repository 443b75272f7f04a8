/*
 * Listens to the popup's scale animation. It hides the popup as soon as the animation starts and
 * fires the optional callback when it ends, ignoring repeats.
 */
package com.melravio.babycould.widget.views.location;

import android.view.View;
import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener {
	final PopupMessageView popupView;
	final LocationGuideCallback callback;

	PopupAnimationListener(final PopupMessageView popupView, final LocationGuideCallback callback) {
		this.popupView = popupView;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// A null callback is allowed; the end event then has no effect.
		if (callback != null) {
			callback.onActionTriggered();
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		popupView.setVisibility(View.GONE);
	}
}
