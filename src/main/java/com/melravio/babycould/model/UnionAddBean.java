/*
 * Holds a response made of two nested parts, babyInfo with an ID and picture and shoeInfo with a
 * device ID, each reached through a getter and setter.
 */
package com.melravio.babycould.model;

public class UnionAddBean extends ResponseBean {
	private static final long serialVersionUID = -3263506150987211830L;
	private babyInfo baby_info;
	private shoeInfo shoe_info;
	public babyInfo getBaby_info() {
		return baby_info;
	}
	public shoeInfo getShoe_info() {
		return shoe_info;
	}
	public void setBaby_info(babyInfo baby_info) {
		this.baby_info = baby_info;
	}
	public void setShoe_info(shoeInfo shoe_info) {
		this.shoe_info = shoe_info;
	}

	/**
	 * Static nested, so instances need no enclosing UnionAddBean.
	 */
	public static class babyInfo {
		public String baby_id; //宝贝ID
		public String baby_pic; //宝贝头像
	}

	public static class shoeInfo {
		public String shoe_id; //设备ID
	}
}
