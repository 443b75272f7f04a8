/*
 * Describes one family member of an account, with user id, name, host flag, nickname, praises,
 * comments, activity time and picture, plus the ResponseBean flag and msg. The public familylist
 * field holds further members of the same type, so one instance can wrap a whole list response.
 */
package com.melravio.babycould.model;

import java.util.List;

public class RelativesBean extends ResponseBean {
	
	private static final long serialVersionUID = -8042991820451103544L;
	String u_id;
	String name;
	/**
	 * Held as a string rather than a boolean, so callers must compare its text.
	 */
	String ishost;
	String nick;
	String praises;
	String comments;
	String actime;
	String rel_pic;
	public List<RelativesBean> familylist;

	public String getActime() {
		return actime;
	}
	public String getComments() {
		return comments;
	}
	public String getIshost() {
		return ishost;
	}
	public String getName() {
		return name;
	}
	public String getNick() {
		return nick;
	}
	public String getPraises() {
		return praises;
	}
	public String getRel_pic() {
		return rel_pic;
	}
	public String getU_id() {
		return u_id;
	}
	public void setActime(String actime) {
		this.actime = actime;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setIshost(String ishost) {
		this.ishost = ishost;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setPraises(String praises) {
		this.praises = praises;
	}
	public void setRel_pic(String rel_pic) {
		this.rel_pic = rel_pic;
	}
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	@Override
	public String toString() {
		// Labels the output RelativesInfo and leaves out familylist.
		return "RelativesInfo [u_id=" + u_id + ", name=" + name + ", ishost="
				+ ishost + ", nick=" + nick + ", praises=" + praises
				+ ", comments=" + comments + ", actime=" + actime
				+ ", rel_pic=" + rel_pic + "]";
	}
	
}
