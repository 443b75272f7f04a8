/*
 * Runs once the wheel has stopped. It replays the label animation once and puts the calorie title
 * back. It then schedules CalorieDisplayTask 310 ms later and uploads the step count that the stop
 * angle maps to.
 */
package com.melravio.babycould.home.health;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ViewAnimator;

class DelayedAngleTask implements Runnable {

	final WheelChangeListener listener;
	final double angle;

	DelayedAngleTask(WheelChangeListener listener, double angle) {
		this.listener = listener;
		this.angle = angle;
	}

	@Override
	public void run() {
		if (!listener.fragment.isPopupShown) {
			ViewAnimator.scaleOutIn(listener.fragment.context, listener.fragment.stepTv);
			ViewAnimator.scaleOutIn(listener.fragment.context, listener.fragment.walkCountTv);
			listener.fragment.isPopupShown = true;
		}
		listener.fragment.kaluliTv.setText(R.string.health_tv_kaluli);
		listener.fragment.handler.postDelayed(new CalorieDisplayTask(this), 310);
		// The angle is read as a fraction of a full turn of the goal: 90 degrees with goal "8000"
		// gives (int)(90/360*8000) = "2000". The goal must parse as a number.
		String s = "" + (int) (angle / 360D * Double.parseDouble(listener.fragment.goalSteps));
		listener.fragment.loadHealthData(s);
	}
}
