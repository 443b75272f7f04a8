/*
 * Reply model for a fence entry, holding its id, name, place, coordinates, radius and check-in
 * values as strings, plus a public fenceslist for several fences in one reply. The class has only
 * getters, and no constructor or method here assigns these fields.
 */
package com.melravio.babycould.model;

import java.util.List;

public class FencesBean extends ResponseBean {

	private static final long serialVersionUID = 1693501193122370277L;
	private String checkin;
	private String checktime;
	private String coordinates;
	private String fence_id;
	private String name;
	private String place;
	private String radius;
	private String validtime;

	public List<FencesBean> fenceslist;

	public String getCheckin() {
		return checkin;
	}

	public String getChecktime() {
		return checktime;
	}

	public String getCoordinates() {
		return coordinates;
	}

	public String getFence_id() {
		return fence_id;
	}

	public String getName() {
		return name;
	}

	public String getPlace() {
		return place;
	}

	public String getRadius() {
		return radius;
	}

	public String getValidtime() {
		return validtime;
	}

}
