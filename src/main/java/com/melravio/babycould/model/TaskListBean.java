/*
 * Holds one task entry, with id, name, type, picture, description, condition, reward and status as
 * strings, together with the ResponseBean flag and msg. The public tasklist field nests entries of
 * the same class, so the outer object of a response holds the list and each element holds one
 * task.
 */
package com.melravio.babycould.model;

import java.util.List;

/***
 * 任务/活动图标列表
 * 
 * 
 */
public class TaskListBean extends ResponseBean {

	/** 任务ID */
	private String t_id;
	/** 任务名称 */
	private String t_name;
	/** 任务类型 */
	private String t_type;
	/** 任务图片 */
	private String t_pic;
	/** 任务描述 */
	private String intr;
	/** 任务条件 */
	private String t_condition;
	/** 任务奖励 */
	private String t_reward;
	/** 任务状态 */
	private String status;

	/**
	 * Null until assigned; no constructor is declared, so readers must check it before iterating.
	 */
	public List<TaskListBean> tasklist;

	public String getIntr() {
		return intr;
	}

	public String getStatus() {
		return status;
	}

	public String getT_condition() {
		return t_condition;
	}

	public String getT_id() {
		return t_id;
	}

	public String getT_name() {
		return t_name;
	}

	public String getT_pic() {
		return t_pic;
	}

	public String getT_reward() {
		return t_reward;
	}

	public String getT_type() {
		return t_type;
	}

	public void setIntr(String intr) {
		this.intr = intr;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setT_condition(String t_condition) {
		this.t_condition = t_condition;
	}

	public void setT_id(String t_id) {
		this.t_id = t_id;
	}

	public void setT_name(String t_name) {
		this.t_name = t_name;
	}

	public void setT_pic(String t_pic) {
		this.t_pic = t_pic;
	}

	public void setT_reward(String t_reward) {
		this.t_reward = t_reward;
	}

	public void setT_type(String t_type) {
		this.t_type = t_type;
	}

	@Override
	public String toString() {
		// Starts with tasklist, whose elements print their own tasklist in turn; the inherited
		// flag and msg are left out.
		return "TaskListBean{" +
				"tasklist=" + tasklist +
				", t_id='" + t_id + '\'' +
				", t_name='" + t_name + '\'' +
				", t_type='" + t_type + '\'' +
				", t_pic='" + t_pic + '\'' +
				", intr='" + intr + '\'' +
				", t_condition='" + t_condition + '\'' +
				", t_reward='" + t_reward + '\'' +
				", status='" + status + '\'' +
				'}';
	}
}
