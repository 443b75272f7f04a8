/*
 * Groups four lists from one response under ResponseBean's status fields: two MessageBean lists,
 * one FencesBean list and one LocateBean list, each with its own getter and setter.
 */
package com.melravio.babycould.model;

import java.util.List;

public class TrialBean extends ResponseBean{

	private static final long serialVersionUID = 1186659100047726893L;
	private List<MessageBean> dailylist;
	private List<MessageBean> syslist;
	private List<FencesBean> fenceslist;
	private List<LocateBean> locuslist;
	/**
	 * A public field of this same type, so a payload can sit one level down and its lists be read
	 * from data rather than from this object.
	 */
	public TrialBean data;
	public List<MessageBean> getDailylist() {
		return dailylist;
	}
	public List<FencesBean> getFenceslist() {
		return fenceslist;
	}
	public List<LocateBean> getLocuslist() {
		return locuslist;
	}
	public List<MessageBean> getSyslist() {
		return syslist;
	}
	public void setDailylist(List<MessageBean> dailylist) {
		this.dailylist = dailylist;
	}
	public void setFenceslist(List<FencesBean> fenceslist) {
		this.fenceslist = fenceslist;
	}
	public void setLocuslist(List<LocateBean> locuslist) {
		this.locuslist = locuslist;
	}
	public void setSyslist(List<MessageBean> syslist) {
		this.syslist = syslist;
	}
}
