/*
 * Finishes a marker slide. When the translate animation ends, it clears the animation, shows the
 * marker, places it again at the target point and then fires the optional callback. Start and
 * repeat events are ignored.
 */
package com.melravio.babycould.widget.views.location;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;

class BabyViewMoveListener implements Animation.AnimationListener {
	final BabyView babyView;
	final Point targetPoint;
	final LocationGuideCallback callback;

	BabyViewMoveListener(final BabyView babyView, final Point targetPoint, LocationGuideCallback callback) {
		this.babyView = babyView;
		this.targetPoint = targetPoint;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		babyView.clearAnimation();
		babyView.setVisibility(View.VISIBLE);
		babyView.setLayout(targetPoint);
		if (callback != null) {
			callback.onActionTriggered();
		}
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}
}
