/*
 * Wraps one date and goal with an optional HealthyBean and an is_null flag. The flag is stored
 * separately and is not derived from whether healthyBean is null. getDay and getMonth read this
 * object's own date, not the wrapped bean's.
 */
package com.melravio.babycould.model;

import com.melravio.babycould.utils.DateUtils2;

public class HealthyScrollBean {
	private String date;
	private String goal;
	private boolean is_null;
	private HealthyBean healthyBean;

	public String getDate() {
		return date;
	}

	public String getDay() {
		return DateUtils2.getDayOfMonth(date);
	}

	public String getGoal() {
		return goal;
	}

	public HealthyBean getHealthyBean() {
		return healthyBean;
	}

	public boolean getIsNull() {
		return is_null;
	}

	public String getMonth() {
		return DateUtils2.getMonthNumber(date);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public void setHealthyBean(HealthyBean healthyBean) {
		this.healthyBean = healthyBean;
	}

	public void setIsNull(boolean is_null) {
		this.is_null = is_null;
	}
}
