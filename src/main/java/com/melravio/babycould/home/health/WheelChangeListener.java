/*
 * Forwards wheel rotation from the fragment's CircleRolateView to the fragment's handler. Every
 * rotation step at once posts a CalorieUpdater with the current angle, and the end of a rotation
 * posts a DelayedAngleTask 300 ms later. The start of a rotation is ignored.
 */
package com.melravio.babycould.home.health;

import com.melravio.babycould.widget.views.healthview.CircleRolateListener;

class WheelChangeListener implements CircleRolateListener {

	final HealthChildFragment fragment;

	WheelChangeListener(HealthChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRotateStart() {
	}

	@Override
	public void onRotateEnd(double angle) {
		fragment.handler.postDelayed(new DelayedAngleTask(this, angle), 300);
	}

	@Override
	public void onRotating(double angle) {
		fragment.handler.post(new CalorieUpdater(this, angle));
	}
}
