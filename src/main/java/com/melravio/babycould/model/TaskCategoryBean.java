/*
 * Holds one task category, with id, name, description and picture, plus the ResponseBean flag and
 * msg; the public cats list nests categories of the same type for list responses.
 */
package com.melravio.babycould.model;

import java.util.List;

/***
 * 任务列表类型
 * 
 * 
 */
public class TaskCategoryBean extends ResponseBean {

	/** 分类Id */
	private String tc_id;
	/** 分类名称 */
	private String tc_name;
	/** 分类说明 */
	private String intr;
	/** 分类图片 */
	private String tc_pic;

	public List<TaskCategoryBean> cats;

	public String getIntr() {
		return intr;
	}

	public String getTc_id() {
		return tc_id;
	}

	public String getTc_name() {
		return tc_name;
	}

	public String getTc_pic() {
		return tc_pic;
	}

	public void setIntr(String intr) {
		this.intr = intr;
	}

	public void setTc_id(String tc_id) {
		this.tc_id = tc_id;
	}

	public void setTc_name(String tc_name) {
		this.tc_name = tc_name;
	}

	public void setTc_pic(String tc_pic) {
		this.tc_pic = tc_pic;
	}

	@Override
	public String toString() {
		// Prints cats first, which calls toString on each element in turn, so a long list makes a
		// long string; flag and msg are not printed.
		return "TaskCategoryBean{" +
				"cats=" + cats +
				", tc_id='" + tc_id + '\'' +
				", tc_name='" + tc_name + '\'' +
				", intr='" + intr + '\'' +
				", tc_pic='" + tc_pic + '\'' +
				'}';
	}
}
