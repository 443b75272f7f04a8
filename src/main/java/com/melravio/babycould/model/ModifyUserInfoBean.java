/*
 * Response holding only u_pic; with no setter, only deserialization fills it.
 */
package com.melravio.babycould.model;

/**
 * 修改用户/宝宝资料的返回: 新头像地址
 */
public class ModifyUserInfoBean extends ResponseBean {
	private static final long serialVersionUID = 1L;
	private String u_pic;

	public String getU_pic() {
		return u_pic;
	}
}
