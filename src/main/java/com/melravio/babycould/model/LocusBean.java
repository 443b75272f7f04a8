/*
 * Describes a locus entry that can also be a row in a sectioned list, because it extends
 * SectionItemBean and so carries an item type, text, two positions and the ResponseBean flag and
 * msg. The public locuslist field lets one parsed response hold further entries of the same type.
 */
package com.melravio.babycould.model;

import java.util.List;

public class LocusBean extends SectionItemBean {

	private static final long serialVersionUID = -2871383378678549759L;

	private String comments;
	private String date;
	private String ispra;
	private String locusid;
	private String mark;
	private String praises;
	private String tags;
	private String type;
	public List<LocusBean> locuslist;

	public LocusBean() {
		// Passes 0, which equals SectionItemBean.ITEM, and empty text, so a default instance is a
		// plain item row.
		super(0, "");
	}

	public LocusBean(int Item_Type, String Item_Text) {
		super(Item_Type, Item_Text);
	}

	public String getComments() {
		return comments;
	}

	public String getDate() {
		return date;
	}

	public String getIspra() {
		return ispra;
	}

	public String getLocusid() {
		return locusid;
	}

	public String getMark() {
		return mark;
	}

	public String getPraises() {
		return praises;
	}

	public String getTags() {
		return tags;
	}

	public String getType() {
		return type;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIspra(String ispra) {
		this.ispra = ispra;
	}

	public void setLocusid(String locusid) {
		this.locusid = locusid;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setPraises(String praises) {
		this.praises = praises;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setType(String type) {
		this.type = type;
	}

}
