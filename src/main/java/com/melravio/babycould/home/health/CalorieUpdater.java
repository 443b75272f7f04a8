package com.melravio.babycould.home.health;

import android.text.TextUtils;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.utils.ViewAnimator;

/**
 * Refreshes the goal labels and the goal chart from a per-360 calorie figure scaled up to the goal
 * step count.
 */
class CalorieUpdater implements Runnable {
    final WheelChangeListener holder;
    final double calories;

    CalorieUpdater(WheelChangeListener holder, double calories) {
        this.holder = holder;
        this.calories = calories;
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
            // Example: calories 36 with goal "10000" gives 36 / 360 * 10000 = 1000; the int cast
            // truncates.
            int calorie = (int) (calories / 360.0 * Double.parseDouble(holder.fragment.goalSteps));
            holder.fragment.kaluliTv.setText(holder.fragment.getString(R.string.health_tv_kaluli_about));
            holder.fragment.kaluliCountTv.setText(MapMarkerHelper.calorieText(holder.fragment.context, calorie));
            holder.fragment.walkCountTv.setText(calorie + "");
            holder.fragment.setGoalChart(calorie);
        }
    }
}
