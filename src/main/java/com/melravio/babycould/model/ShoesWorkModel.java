/*
 * Holds the parsed mode number; if nothing sets it, it reads as 0, which none of the listed modes
 * use.
 */
package com.melravio.babycould.model;

/**
 * 鞋子工作模式的返回: 1 省电, 3 安全, 5 休眠
 */
public class ShoesWorkModel extends ResponseBean {
	private static final long serialVersionUID = 1L;
	private int mode;

	public int getMode() {
		return mode;
	}
}
