/*
 * Reply model with an int status, a status_msg string, and a list of LocateBean points.
 */
package com.melravio.babycould.model;

import java.util.List;

public class FindBabyLocateBean extends ResponseBean {

	private static final long serialVersionUID = -2348287782911351685L;

	private int status;
	private String status_msg;

	public int getStatus() {
		return status;
	}

	public String getStatus_msg() {
		return status_msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_msg(String status_msg) {
		this.status_msg = status_msg;
	}

	/**
	 * The list field is named data, while its accessors are getLocuslist and setLocuslist. Code
	 * that matches fields by name sees data, but Java callers use the locuslist accessors.
	 */
	private List<LocateBean> data;

	public List<LocateBean> getLocuslist() {
		return data;
	}

	public void setLocuslist(List<LocateBean> locuslist) {
		this.data = locuslist;
	}

}
