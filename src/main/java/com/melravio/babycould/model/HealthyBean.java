/*
 * Reply model for one day's activity figures for a baby, holding each as a String. It also has
 * public max_steps and avg_steps fields and a public list of HealthyBean for replies covering
 * several days. getDay and getMonth derive parts of date through DateUtils2 on each call, so they
 * follow any later setDate.
 */
package com.melravio.babycould.model;

import com.melravio.babycould.utils.DateUtils2;

import java.util.List;

public class HealthyBean extends ResponseBean {

	private String bs_id;
	private String baby_id;
	private String date;
	private String steps;
	private String calory;
	private String active;
	private String baby_pic;
	private String goal;
	private String mileages;
	private String advice;
	/**
	 * This field is package-private and not set by either constructor, so it stays null until
	 * setFalseOrTrue runs.
	 */
	String FalseOrTrue;
	public HealthyBean() {
		super();
	}

	/**
	 * Stores the ten values in the given order. max_steps, avg_steps, list and FalseOrTrue are not
	 * set here.
	 */
	public HealthyBean(String bs_id, String baby_id, String date, String steps,
			String calory, String active, String baby_pic, String goal,
			String mileages, String advice) {
		super();
		this.bs_id = bs_id;
		this.baby_id = baby_id;
		this.date = date;
		this.steps = steps;
		this.calory = calory;
		this.active = active;
		this.baby_pic = baby_pic;
		this.goal = goal;
		this.mileages = mileages;
		this.advice = advice;
	}

	public String getActive() {
		return active;
	}

	public String getAdvice() {
		return advice;
	}

	public String getBaby_id() {
		return baby_id;
	}

	public String getBaby_pic() {
		return baby_pic;
	}

	public String getBs_id() {
		return bs_id;
	}

	public String getCalory() {
		return calory;
	}

	public String getDate() {
		return date;
	}

	public String getDay() {
		return DateUtils2.getDayOfMonth(date);
	}

	public String getFalseOrTrue() {
		return FalseOrTrue;
	}

	public String getGoal() {
		return goal;
	}

	public String getMileages() {
		return mileages;
	}

	public String getMonth() {
		return DateUtils2.getMonthNumber(date);
	}

	public String getSteps() {
		return steps;
	}
	/**
	 * These two fields have no getter or setter and no constructor assigns them, so they are read
	 * and written directly as fields.
	 */
	public String max_steps;
	public String avg_steps;

	public void setActive(String active) {
		this.active = active;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public void setBaby_id(String baby_id) {
		this.baby_id = baby_id;
	}

	public void setBaby_pic(String baby_pic) {
		this.baby_pic = baby_pic;
	}

	public void setBs_id(String bs_id) {
		this.bs_id = bs_id;
	}

	public void setCalory(String calory) {
		this.calory = calory;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFalseOrTrue(String falseOrTrue) {
		FalseOrTrue = falseOrTrue;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public void setMileages(String mileages) {
		this.mileages = mileages;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	/**
	 * Both constructors leave this list null.
	 */
	public List<HealthyBean> list;

}
