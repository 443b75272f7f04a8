/*
 * Describes one shoe device linked to a baby: ids, IMEI, pictures, battery, mode, status, target
 * and several time values, all as strings, plus the ResponseBean flag and msg. The public shoelist
 * field holds further ShoeInfo entries, so one parsed response can carry a list of devices. There
 * is no constructor and no toString, so every field stays null until set.
 */
package com.melravio.babycould.model;

import java.util.List;

public class ShoeInfo extends ResponseBean {

	private static final long serialVersionUID = 8376893128315872194L;
	private String activetime;
	/**孩子id*/
	private String baby_id;
	private String baby_pic;
	/**
	 * Kept as a string as received; parse it before comparing it as a number.
	 */
	private String battery;
	/**
	 * This and the other time fields are plain strings, and no format is enforced here.
	 */
	private String expdate;
	private String mode;
	private String nearlytime;
	/**鞋子图片*/
	private String pic_url;
	/**鞋子ID*/
	private String shoe_id;
	/**鞋子IMEI*/
	private String shoe_imei;
	private String status;
	private String target;

	/**
	 * Null unless assigned, so code that iterates it must check for null first.
	 */
	public List<ShoeInfo> shoelist;
	
	public String getActivetime() {
		return activetime;
	}

	public String getBaby_id() {
		return baby_id;
	}

	public String getBaby_pic() {
		return baby_pic;
	}

	public String getBattery() {
		return battery;
	}

	public String getExpdate() {
		return expdate;
	}

	public String getMode() {
		return mode;
	}

	public String getNearlytime() {
		return nearlytime;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getShoe_id() {
		return shoe_id;
	}

	public String getShoe_imei() {
		return shoe_imei;
	}

	public String getStatus() {
		return status;
	}

	public String getTarget() {
		return target;
	}

	public void setActivetime(String activetime) {
		this.activetime = activetime;
	}

	public void setBaby_id(String baby_id) {
		this.baby_id = baby_id;
	}

	public void setBaby_pic(String baby_pic) {
		this.baby_pic = baby_pic;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setNearlytime(String nearlytime) {
		this.nearlytime = nearlytime;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public void setShoe_id(String shoe_id) {
		this.shoe_id = shoe_id;
	}

	public void setShoe_imei(String shoe_imei) {
		this.shoe_imei = shoe_imei;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTarget(String target) {
		this.target = target;
	}

}
