/*
 * Reply model for one located point and its surrounding data, with nested Track and DayTrack types
 * for track lists grouped by date. Two getters merge alternate fields: getCoordinates falls back
 * to coords, and getType falls back to p_type, whenever the preferred field is null or empty.
 */
package com.melravio.babycould.model;

import android.text.TextUtils;

import java.util.List;

public class LocateBean extends ResponseBean {

	private static final long serialVersionUID = 8787682557476618916L;
	
	private String babyId;
	private String p_type;
	private String phone;
	private String coordinates;
	private String timestamp;
	private String place;
	private String battery;
	private String start;
	private String end;
	private String accur;
	private String type;
	private String radius;
	private String coords;
	
	
	public List<LocateBean> locatelist;
	
	/**
	 * Wraps a single public list of points named real.
	 */
	public static class Track {
		public List<LocateBean> real;
	}
	/**
	 * One element of locustitle, pairing a Track with date, tags, comments, praises, mark and type
	 * strings.
	 */
	public static class DayTrack {
		public Track tracks;
		public String date;
		public String tags;
		public String comments;
		public String praises;
		public String mark;
		public String type;
	}
	public List<DayTrack> locustitle;
	
	public static final String type_normal = "normal";
	public static final String type_real = "real";
	
	public LocateBean(){};
	/**
	 * In the parameters, type comes before accur, unlike the field order. Positional callers must
	 * pass end, type, accur, radius, coords in that sequence.
	 */
	public LocateBean(String babyId, String p_type, String phone, String coordinates, String timestamp,
			String place, String battery, String start, String end, String type, String accur, String radius,
			String coords) {
		super();
		this.babyId = babyId;
		this.p_type = p_type;
		this.phone = phone;
		this.coordinates = coordinates;
		this.timestamp = timestamp;
		this.place = place;
		this.battery = battery;
		this.start = start;
		this.end = end;
		this.type = type;
		this.accur = accur;
		this.radius = radius;
		this.coords = coords;
	}
	
	public String getAccur() {
		return accur;
	}

	public String getBabyId() {
		return babyId;
	}

	public String getBattery() {
		return battery;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike. When coordinates is null or "", the coords value
	 * is returned as is, even if it is also empty; otherwise coordinates wins.
	 */
	public String getCoordinates() {
		String coord = getCoords();
		return TextUtils.isEmpty(coordinates) ? coord : coordinates;
	}

	public String getCoords() {
		return coords;
	}
	
	public String getEnd() {
		return end;
	}

	public String getP_type() {
		return p_type;
	}

	public String getPhone() {
		return phone;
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

	/**
	 * Uses the same fallback as getCoordinates. For example, type "" with p_type "real" returns
	 * "real", while type "normal" returns "normal" whatever p_type holds.
	 */
	public String getType() {
		String t2 = getP_type();
		return TextUtils.isEmpty(type) ? t2 : type;
	}

	public void setAccur(String accur) {
		this.accur = accur;
	}
	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	public void setCoords(String coords) {
		this.coords = coords;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setP_type(String p_type) {
		this.p_type = p_type;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

}
