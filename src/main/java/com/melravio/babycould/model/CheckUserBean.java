/*
 * Reply model that adds one public int, isnew, to the ResponseBean fields.
 */
package com.melravio.babycould.model;

public class CheckUserBean extends ResponseBean {

	private static final long serialVersionUID = 4370171206485642938L;
	public  int isnew;

}
