/*
 * Refreshes the calorie and step counters for the day at the fragment's currentIndex, reaching the
 * fragment through the DelayedAngleTask that scheduled it. A goal that is empty or "0" skips the
 * counters and only resets the step label. A null or empty day list ends the run before that label
 * is set.
 */
package com.melravio.babycould.home.health;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.HealthyScrollBean;

class CalorieDisplayTask implements Runnable {
	final DelayedAngleTask task;

	CalorieDisplayTask(DelayedAngleTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		int i = 0;
		if (!TextUtils.isEmpty(task.listener.fragment.goalSteps)&& !task.listener.fragment.goalSteps.equals("0")) {
			if (task.listener.fragment.healthyScrollBeans == null) {
				return;
			} else if (task.listener.fragment.healthyScrollBeans != null && task.listener.fragment.healthyScrollBeans.size() == 0) {
				return;
			}
			HealthyScrollBean healthyScrollBean = (HealthyScrollBean) task.listener.fragment.healthyScrollBeans.get(task.listener.fragment.currentIndex);
			int j = 0;
			// A day marked null leaves both counts at 0, so the texts show "0". Otherwise the
			// calorie and step strings must be plain integers for parseInt.
			if (!healthyScrollBean.getIsNull()) {
				HealthyBean healthyBean = healthyScrollBean.getHealthyBean();
				i = Integer.parseInt(healthyBean.getCalory());
				j = Integer.parseInt(healthyBean.getSteps());
			}
			// Above 1000 the count is shown in the larger unit using integer division, so 2500
			// shows "2", while exactly 1000 still shows "1000" with the small unit.
			if (i > 1000) {
				task.listener.fragment.kaluliCountTv.setText((i / 1000) + task.listener.fragment.getResources().getString(R.string.health_tv_kaluli_unit_kilocalorie));
			} else {
				task.listener.fragment.kaluliCountTv.setText(i + task.listener.fragment.getResources().getString(R.string.health_tv_kaluli_unit));
			}
			task.listener.fragment.walkCountTv.setText("" + j);
			task.listener.fragment.updateStepsTextSize(j);
		}
		task.listener.fragment.stepTv.setText(task.listener.fragment.context.getResources().getString(R.string.health_tv_walk));
	}
}
