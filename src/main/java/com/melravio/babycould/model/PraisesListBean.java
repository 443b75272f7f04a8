/*
 * Praise record with getters only, filled by parsing. praiseslist nests items of the same type, so
 * the outer bean is the response and each inner one a row.
 */
package com.melravio.babycould.model;

import java.util.List;

/**
 * 点赞列表: /praises/list 的列表项
 */
public class PraisesListBean extends ResponseBean {

	private static final long serialVersionUID = 5822184039316407761L;

	private String lp_id;
	private String u_name;
	private String baby_name;
	private String lp_addtime;
	private String u_pic;

	public List<PraisesListBean> praiseslist;

	public String getLp_id() {
		return lp_id;
	}

	public String getU_name() {
		return u_name;
	}

	public String getBaby_name() {
		return baby_name;
	}

	public String getLp_addtime() {
		return lp_addtime;
	}

	public String getU_pic() {
		return u_pic;
	}
}
