/*
 * Mutable pair of start and end strings, stored as given, with no parsing and no check that start
 * comes before end.
 */
package com.melravio.babycould.model;

/**
 * One track point's time span as "HH:mm" texts, drawn by PointSeekView as a line on the day.
 */
public class TimerBeans {
	private String start;
	private String end;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
