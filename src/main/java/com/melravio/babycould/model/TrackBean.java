/*
 * Describes one track segment: coordinates, timestamp, place, start, end, accuracy, radius and a
 * type string. Unlike ResponseBean it is not Serializable, and setType does not check its value
 * against type_real or type_normal.
 */
package com.melravio.babycould.model;

public class TrackBean {
	/** 实时 */
	public final static String type_real = "real";
	/** 非实时 */
	public final static String type_normal = "normal";
	private String coords;
	private String timestamp;
	private String place;
	private String start;
	private String end;
	/**
	 * Compare it as type_real.equals(getType()) so that a null type gives false instead of
	 * throwing.
	 */
	private String type;
	private String accur;
	String radius;

	public String getAccur() {
		return accur;
	}

	public String getCoords() {
		return coords;
	}

	public String getEnd() {
		return end;
	}

	public String getPlace() {
		return place;
	}

	public String getRadius() {
		return radius;
	}

	public String getStart() {
		return start;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getType() {
		return type;
	}

	public void setAccur(String accur) {
		this.accur = accur;
	}

	public void setCoords(String coords) {
		this.coords = coords;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Leaves accur and radius out of the printed fields.
		return "LocustitleBean_TracksBean [coords=" + coords + ", timestamp="
				+ timestamp + ", place=" + place + ", start=" + start
				+ ", end=" + end + ", type=" + type + "]";
	}

}
