package com.melravio.babycould.home.health;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.utils.ViewAnimator;

/**
 * Refreshes the goal labels and the goal chart from the wheel's angle, as a share of 360 degrees
 * of the goalSteps maximum.
 */
class CalorieUpdater implements Runnable {
    final WheelChangeListener holder;
    final double angle;

    CalorieUpdater(WheelChangeListener holder, double angle) {
        this.holder = holder;
        this.angle = angle;
    }

    @Override
    public void run() {
        holder.fragment.stepTv.setText(R.string.health_tv_goal);
        // An empty or "0" goal leaves everything but the label unchanged; any other goalSteps must
        // parse as a number.
        if (!TextUtils.isEmpty(holder.fragment.goalSteps) && !"0".equals(holder.fragment.goalSteps)) {
            if (holder.fragment.isPopupShown) {
                ViewAnimator.pulse(holder.fragment.context, holder.fragment.stepTv);
                ViewAnimator.pulse(holder.fragment.context, holder.fragment.walkCountTv);
                holder.fragment.isPopupShown = false;
            }
            // Example: angle 36 with goal "10000" gives 36 / 360 * 10000 = 1000 steps; the int cast
            // truncates.
            int steps = (int) (angle / 360.0 * Double.parseDouble(holder.fragment.goalSteps));
            holder.fragment.kaluliTv.setText(holder.fragment.getString(R.string.health_tv_kaluli_about));
            holder.fragment.kaluliCountTv.setText(MapMarkerHelper.calorieText(holder.fragment.context, steps));
            holder.fragment.walkCountTv.setText(steps + "");
            holder.fragment.setGoalChart(steps);
        }
    }
}
