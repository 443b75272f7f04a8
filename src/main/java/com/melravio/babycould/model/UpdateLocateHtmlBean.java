/*
 * Response with a single content string and no setter, so it stays null unless the reply supplies
 * it.
 */
package com.melravio.babycould.model;

/**
 * /locate/circle 的回复: content 为新的定位页面 HTML, 为空时沿用缓存或内置页面
 */
public class UpdateLocateHtmlBean extends ResponseBean {

	private static final long serialVersionUID = 6075426781843212209L;

	private String content;

	public String getContent() {
		return content;
	}
}
