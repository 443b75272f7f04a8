/*
 * Plain holder of the same seven task fields as public Strings, without ResponseBean.
 */
package com.melravio.babycould.model;

public class UserTaskingBean {
    public String t_id;
    public String ut_status;
    public String name;
    public String intr;
    public String reward;
    public String pic;
	public String time;

    public UserTaskingBean() {
    }
}
