/*
 * Serializable base that gives every subclass a public int flag and a String msg.
 */
package com.melravio.babycould.model;

import java.io.Serializable;

public class ResponseBean implements Serializable{
	
	private static final long serialVersionUID = 9200369622609049104L;
	/**
	 * 状态标识
	 */
	public int flag;
	
	/**
	 * 消息提示
	 */
	public String msg;
}
