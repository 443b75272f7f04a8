/*
 * Plain holder of three public int fields that the constructor sets and any caller may change
 * later; toString prints all three.
 */
package com.melravio.babycould.model;

/**
 * 位置点对象
 */
public class LocationPointBean {
	/** 时间刻度 */
	public int startTime;
	public int timeHhmm;
	/** 当前点在地址列表中的索引 */
	public int listIndex;

	public LocationPointBean(int startTime, int timeHhmm, int listIndex) {
		super();
		this.startTime = startTime;
		this.timeHhmm = timeHhmm;
		this.listIndex = listIndex;
	}

	@Override
	public String toString() {
		return "Point [startTime=" + startTime + ", timeHhmm=" + timeHhmm
				+ ", listIndex=" + listIndex + "]";
	}
}
