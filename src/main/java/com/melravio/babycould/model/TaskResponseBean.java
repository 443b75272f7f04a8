/*
 * Holds reply values from several calls: string fields for a token, user id, session, counts,
 * expiry, timestamps, shoe id, coins and target, added to the ResponseBean flag and msg. Nothing
 * links the fields: each starts null and changes only through its own setter, and no method reads
 * one field to produce another.
 */
package com.melravio.babycould.model;

public class TaskResponseBean extends ResponseBean {
	

	/** 返回token */
	private String token;
	/** 用户id */
	private String u_id;
	/** shoe_count鞋子数量 */
	private String shoe_count;
	private String session;
	private String count;
	private String comments;
	/**
	 * Plain text, with no unit or format checked here, so compare it only after parsing.
	 */
	private String expires;
	private String addtime;
	/** 鞋子ID */
	private String shoe_id;
	private String lc_id;
	private String coins;
	private String target;
	public String getToken() {
		return token;
	}
	public String getU_id() {
		return u_id;
	}
	public String getShoe_count() {
		return shoe_count;
	}
	public String getSession() {
		return session;
	}
	public String getCount() {
		return count;
	}
	public String getComments() {
		return comments;
	}
	public String getExpires() {
		return expires;
	}
	public String getAddtime() {
		return addtime;
	}
	public String getShoe_id() {
		return shoe_id;
	}
	public String getLc_id() {
		return lc_id;
	}
	public String getCoins() {
		return coins;
	}
	public String getTarget() {
		return target;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setU_id(String u_id) {
		this.u_id = u_id;
	}
	public void setShoe_count(String shoe_count) {
		this.shoe_count = shoe_count;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setShoe_id(String shoe_id) {
		this.shoe_id = shoe_id;
	}
	public void setLc_id(String lc_id) {
		this.lc_id = lc_id;
	}
	public void setCoins(String coins) {
		this.coins = coins;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	@Override
	public String toString() {
		// Prints the inherited flag and msg along with token, session, count, u_id, comments,
		// lc_id and addtime; shoe_count, expires, shoe_id, coins and target are not shown.
		return "TaskResponseBean [flag=" + flag + ", token=" + token
				+ ", msg=" + msg + ", session=" + session + ", count=" + count
				+ ", u_id=" + u_id + ", comments=" + comments + ", lc_id="
				+ lc_id + ", addtime=" + addtime + "]";
	}


}
