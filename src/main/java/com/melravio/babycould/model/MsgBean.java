/*
 * Serializable pair of strings, daily and sys, with getters, setters and a toString that prints
 * both, showing the text null for an unset value.
 */
package com.melravio.babycould.model;

import java.io.Serializable;

public class MsgBean implements Serializable {
	/** 消息正文 */
	String daily;
	/** 系统通知 */
	String sys;

	public String getDaily() {
		return daily;
	}

	public String getSys() {
		return sys;
	}

	public void setDaily(String daily) {
		this.daily = daily;
	}

	public void setSys(String sys) {
		this.sys = sys;
	}

	@Override
	public String toString() {
		return "MsgBean [daily=" + daily + ", sys=" + sys + "]";
	}
}
