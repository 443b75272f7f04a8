/*
 * Holds one calendar entry for a locus, with date, id, title, mark, comments and praises all kept
 * as strings, plus the ResponseBean flag and msg. The public callist field nests entries of this
 * same class, so one object can be both the response wrapper and the element type.
 */
package com.melravio.babycould.model;

import java.util.List;

public class LocusCalListBean extends ResponseBean{

	private static final long serialVersionUID = 7042822434010703376L;

	private String comments;
	/** 日期 */
	private String date;
	/** 轨迹Id */
	private String locus_id;
	private String locus_title;
	private String mark;
	private String praises;

	/**
	 * Null until assigned, since the class declares no constructor and nothing here initializes
	 * it.
	 */
	public List<LocusCalListBean>  callist;
	


	public String getComments() {
		return comments;
	}

	public String getDate() {
		return date;
	}

	public String getLocus_id() {
		return locus_id;
	}

	public String getLocus_title() {
		return locus_title;
	}

	public String getMark() {
		return mark;
	}

	public String getPraises() {
		return praises;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setLocus_id(String locus_id) {
		this.locus_id = locus_id;
	}

	public void setLocus_title(String locus_title) {
		this.locus_title = locus_title;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setPraises(String praises) {
		this.praises = praises;
	}

}
