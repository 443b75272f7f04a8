/*
 * Carries one record tying a phone and a baby id to a locus id and a track held as a JSON string,
 * alongside the flag and msg inherited from ResponseBean. Instances are built through either
 * constructor or filled in by setters, and nothing here parses or checks the JSON text.
 */
package com.melravio.babycould.model;

public class LocateDayBean extends ResponseBean {
	
	private static final long serialVersionUID = 3399207218604149738L;
	
	private int id;
	/**
	 * The string fields start as empty strings, so after the no-argument constructor every getter
	 * returns "" rather than null, and the four-argument constructor leaves id at 0.
	 */
	String phone = "";
	String babyId = "";
	String locusId = "";
	String locateTrackJsonStr = "";

	public LocateDayBean() {
		super();
	}

	public LocateDayBean(int id, String phone, String babyId, String locusId,
			String locateTrackJsonStr) {
		super();
		this.id = id;
		this.phone = phone;
		this.babyId = babyId;
		this.locusId = locusId;
		this.locateTrackJsonStr = locateTrackJsonStr;
	}

	public LocateDayBean(String phone, String babyId, String locusId,
			String locateTrackJsonStr) {
		super();
		this.phone = phone;
		this.babyId = babyId;
		this.locusId = locusId;
		this.locateTrackJsonStr = locateTrackJsonStr;
	}

	public String getBabyId() {
		return babyId;
	}

	public int getId() {
		return id;
	}

	public String getLocateTrackJsonStr() {
		return locateTrackJsonStr;
	}

	public String getLocusId() {
		return locusId;
	}

	public String getPhone() {
		return phone;
	}

	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocateTrackJsonStr(String locateTrackJsonStr) {
		this.locateTrackJsonStr = locateTrackJsonStr;
	}

	public void setLocusId(String locusId) {
		this.locusId = locusId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
