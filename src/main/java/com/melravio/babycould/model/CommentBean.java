/*
 * Reply model for one comment, storing each value as a String with plain getters and setters, plus
 * a public commlist for several comments in one reply. The lc_ fields form one group of id, uid,
 * name and content. The u_ fields form a second group of id, name and picture, and comments and
 * time sit beside both groups.
 */
package com.melravio.babycould.model;

import java.util.List;

public class CommentBean extends ResponseBean{

	private static final long serialVersionUID = 230153341687511092L;
	private String comments;
	private String lc_content;
	private String lc_id;
	private String lc_name;
	private String lc_uid;
	private String time;
	private String u_id;
	private String u_name;
	private String u_pic;
	/**
	 * No method here fills this list, so it stays null until it is set from outside.
	 */
	public List<CommentBean> commlist;
	public String getComments() {
		return comments;
	}
	public String getLc_content() {
		return lc_content;
	}
	public String getLc_id() {
		return lc_id;
	}
	public String getLc_name() {
		return lc_name;
	}
	public String getLc_uid() {
		return lc_uid;
	}
	public String getTime() {
		return time;
	}
	public String getU_id() {
		return u_id;
	}
	public String getU_name() {
		return u_name;
	}
	public String getU_pic() {
		return u_pic;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setLc_content(String lc_content) {
		this.lc_content = lc_content;
	}
	public void setLc_id(String lc_id) {
		this.lc_id = lc_id;
	}
	public void setLc_name(String lc_name) {
		this.lc_name = lc_name;
	}
	public void setLc_uid(String lc_uid) {
		this.lc_uid = lc_uid;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	public void setU_name(String u_name) {
		this.u_name = u_name;
	}
	public void setU_pic(String u_pic) {
		this.u_pic = u_pic;
	}
	
}
