/*
 * Reply model for a log entry with display, logs and time strings, plus a public verlist for
 * several entries in one reply. Each field has a plain getter and setter.
 */
package com.melravio.babycould.model;

import java.util.List;

public class HardVerLogBean extends ResponseBean{

	private static final long serialVersionUID = -4903913219274540907L;
	private String display;
	private String logs;
	private String time;
	public List<HardVerLogBean> verlist;
	public String getDisplay() {
		return display;
	}
	public String getLogs() {
		return logs;
	}
	public String getTime() {
		return time;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public void setLogs(String logs) {
		this.logs = logs;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
