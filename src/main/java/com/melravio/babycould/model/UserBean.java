/*
 * Holds a user's account data from a server response as package-private String fields with getter
 * and setter pairs, extending ResponseBean, which supplies the flag and msg fields. Counts,
 * levels, check-in days and statuses are all kept as text, so any caller that compares or adds
 * them must parse them first.
 */
package com.melravio.babycould.model;

/**
 * 用户信息实体
 */
public class UserBean extends ResponseBean {
	private static final long serialVersionUID = 7040720386760148363L;
	
	/**
	 * No access modifier, so other classes in this package can read and write these fields
	 * directly and bypass the accessors.
	 */
	String token;
	String u_id;
	String mobi;
	String u_pic;
	String u_name;
	String coins;
	String level;
	String checkindays;
	String wb_status;
	String qq_status;
	String session;
	String user_qr;
	String disturb;
	public String getCheckindays() {
		return checkindays;
	}
	public String getCoins() {
		return coins;
	}
	public String getDisturb() {
		return disturb;
	}
	public String getLevel() {
		return level;
	}
	public String getMobi() {
		return mobi;
	}
	public String getQq_status() {
		return qq_status;
	}
	public String getSession() {
		return session;
	}
	public String getToken() {
		return token;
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
	public String getUser_qr() {
		return user_qr;
	}
	public String getWb_status() {
		return wb_status;
	}
	public void setCheckindays(String checkindays) {
		this.checkindays = checkindays;
	}
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public void setDisturb(String disturb) {
		this.disturb = disturb;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMobi(String mobi) {
		this.mobi = mobi;
	}
	public void setQq_status(String qq_status) {
		this.qq_status = qq_status;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public void setToken(String token) {
		this.token = token;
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
	public void setUser_qr(String user_qr) {
		this.user_qr = user_qr;
	}
	public void setWb_status(String wb_status) {
		this.wb_status = wb_status;
	}
	/**
	 * Prints flag and msg from ResponseBean together with the user fields; user_qr and disturb are
	 * not part of the output.
	 */
	@Override
	public String toString() {
		return "UserBean [flag=" + flag + ", token=" + token + ", u_id=" + u_id + ", mobi=" + mobi + ", u_pic="
				+ u_pic + ", u_name=" + u_name + ", coins=" + coins + ", level=" + level + ", checkindays="
				+ checkindays + ", msg=" + msg + ", wb_status=" + wb_status + ", qq_status=" + qq_status
				+ ", session=" + session + "]";
	}
	
	
}
