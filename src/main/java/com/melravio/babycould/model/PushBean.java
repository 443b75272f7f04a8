/*
 * Serializable holder for a push payload of five strings that start null and change only through
 * the setters. Unlike the ResponseBean subclasses, it does not extend ResponseBean, and its flag
 * is a String rather than an int.
 */
package com.melravio.babycould.model;

import java.io.Serializable;

public class PushBean implements Serializable {
	/** 推送消息正文 */
	String daily;
	/** 系统通知标题 */
	String sys;
	/** 评论内容 */
	String comments;
	String praises;
	String flag;

	public String getComments() {
		return comments;
	}

	public String getDaily() {
		return daily;
	}

	public String getFlag() {
		return flag;
	}

	public String getPraises() {
		return praises;
	}

	public String getSys() {
		return sys;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setDaily(String daily) {
		this.daily = daily;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setPraises(String praises) {
		this.praises = praises;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	@Override
	public String toString() {
		// Prints all five fields; an unset field appears as the text null.
		return "PushBean [daily=" + daily + ", sys=" + sys + ", comments="
				+ comments + ", praises=" + praises + ", flag=" + flag + "]";
	}
}
