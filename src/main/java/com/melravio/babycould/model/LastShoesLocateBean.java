/*
 * Reply model that adds public status, status_msg and coordinates strings to ResponseBean.
 */
package com.melravio.babycould.model;

public class LastShoesLocateBean extends ResponseBean{
	public String status;
	public String status_msg;
	public String coordinates;
}
