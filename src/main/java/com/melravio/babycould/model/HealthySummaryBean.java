/*
 * Reply model for summary figures: total_steps, max_steps, avg_steps, days and miles. Each is kept
 * as a String exactly as set, with plain getters and setters, and nothing here computes one figure
 * from the others.
 */
package com.melravio.babycould.model;

public class HealthySummaryBean extends ResponseBean {

	public HealthySummaryBean() {
		super();
	}

	String total_steps;
	String max_steps;
	String avg_steps;
	String days;
	String miles;

	public String getAvg_steps() {
		return avg_steps;
	}

	public String getDays() {
		return days;
	}

	public String getMax_steps() {
		return max_steps;
	}

	public String getMiles() {
		return miles;
	}

	public String getTotal_steps() {
		return total_steps;
	}

	public void setAvg_steps(String avg_steps) {
		this.avg_steps = avg_steps;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setMax_steps(String max_steps) {
		this.max_steps = max_steps;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public void setTotal_steps(String total_steps) {
		this.total_steps = total_steps;
	}

}
