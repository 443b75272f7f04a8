/*
 * Carries one tracked message from a server response as plain String fields, on top of the flag
 * and msg that ResponseBean supplies. The same type also serves as its own list wrapper:
 * messagelist holds further TrackMsgBean items, so an outer instance can carry the list while each
 * element fills the per-message fields.
 */
package com.melravio.babycould.model;

import java.util.List;

public class TrackMsgBean extends ResponseBean{
	private static final long serialVersionUID = -8097868004196456478L;
	private String baby_id;
	private String uid;
	private String rel_id;
	private String rel_name;
	private String type;
	private String addtime;
	private String content;
	private String rel_pic;
	private String locus_id;
	private String alert;
	/**
	 * Public and without accessors, so callers read and fill it directly; it stays null until
	 * something assigns it.
	 */
	public List<TrackMsgBean> messagelist;
	public String getAddtime() {
		return addtime;
	}
	public String getAlert() {
		return alert;
	}
	public String getBaby_id() {
		return baby_id;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Reads the flag field inherited from ResponseBean; setFlag below writes that same field.
	 */
	public int getFlag() {
		return flag;
	}
	public String getLocus_id() {
		return locus_id;
	}
	public String getRel_id() {
		return rel_id;
	}

	public String getRel_name() {
		return rel_name;
	}
	public String getRel_pic() {
		return rel_pic;
	}
	public String getType() {
		return type;
	}
	public String getUid() {
		return uid;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAlert(String alert) {
		this.alert = alert;
	}
	public void setBaby_id(String baby_id) {
		this.baby_id = baby_id;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setLocus_id(String locus_id) {
		this.locus_id = locus_id;
	}
	public void setRel_id(String rel_id) {
		this.rel_id = rel_id;
	}
	public void setRel_name(String rel_name) {
		this.rel_name = rel_name;
	}
	public void setRel_pic(String rel_pic) {
		this.rel_pic = rel_pic;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
