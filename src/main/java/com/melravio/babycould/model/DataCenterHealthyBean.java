/*
 * Row model for the table DataCenter_health_table, named through the afinal sqlite Table
 * annotation. It holds one day's activity figures for a phone and baby as strings. It does not
 * extend ResponseBean, so flag and msg here are its own String fields. get_day and get_month
 * derive parts of date through DateUtils2 instead of storing them.
 */
package com.melravio.babycould.model;

import com.melravio.babycould.utils.DateUtils2;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "DataCenter_health_table")
public class DataCenterHealthyBean {

	/**
	 * Only the first constructor and setId assign id. The second constructor leaves it at the int
	 * default of 0.
	 */
	private int id;
	/**
	 * These two start as empty strings rather than null. Each full constructor replaces them with
	 * whatever is passed, null included.
	 */
	String phone = "";
	String babyId = "";
	String bs_id;
	String date;
	String steps;
	String calory;
	String active;
	String goal;
	String mileages;
	String flag;
	String msg;
	String advice;
	/**
	 * Neither constructor sets this field or baby_pic below, so both stay null until their setters
	 * run.
	 */
	String FalseOrTrue;
    String baby_pic;
	

	public DataCenterHealthyBean() {
		super();
	}

	/**
	 * Sets id and the twelve data fields in the order given.
	 */
	public DataCenterHealthyBean(int id, String phone, String babyId,
			String bs_id, String date, String steps, String calory,
			String active, String goal, String mileages, String flag,
			String msg, String advice) {
		super();
		this.id = id;
		this.phone = phone;
		this.babyId = babyId;
		this.bs_id = bs_id;
		this.date = date;
		this.steps = steps;
		this.calory = calory;
		this.active = active;
		this.goal = goal;
		this.mileages = mileages;
		this.flag = flag;
		this.msg = msg;
		this.advice = advice;
	}

	/**
	 * Same as the constructor above but without id, which keeps its default of 0.
	 */
	public DataCenterHealthyBean(String phone, String babyId, String bs_id,
			String date, String steps, String calory, String active,
			String goal, String mileages, String flag, String msg, String advice) {
		super();
		this.phone = phone;
		this.babyId = babyId;
		this.bs_id = bs_id;
		this.date = date;
		this.steps = steps;
		this.calory = calory;
		this.active = active;
		this.goal = goal;
		this.mileages = mileages;
		this.flag = flag;
		this.msg = msg;
		this.advice = advice;
	}

	public String getActive() {
		return active;
	}

	public String getAdvice() {
		return advice;
	}

	public String getBabyId() {
		return babyId;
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

	public String getFalseOrTrue() {
		return FalseOrTrue;
	}

	public String getFlag() {
		return flag;
	}

	public String getGoal() {
		return goal;
	}

	public int getId() {
		return id;
	}

	public String getMileages() {
		return mileages;
	}

	public String getMsg() {
		return msg;
	}

	public String getPhone() {
		return phone;
	}

	public String getSteps() {
		return steps;
	}

	/**
	 * Passes date to DateUtils2 on each call, so the result follows any later setDate. The
	 * expected date format is whatever DateUtils2 parses.
	 */
	public String get_day() {
		return DateUtils2.getDayOfMonth(date);
	}

	public String get_month() {
		return DateUtils2.getMonthNumber(date);
	}

	public void setActive(String active) {
		this.active = active;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public void setBabyId(String babyId) {
		this.babyId = babyId;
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

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMileages(String mileages) {
		this.mileages = mileages;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

}
