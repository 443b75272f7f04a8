/*
 * Reply model for one baby's profile, with every value held as a String. A public babylist carries
 * several babies as nested BabyBean entries. toString prints all twelve profile fields but not
 * babylist or any inherited fields.
 */
package com.melravio.babycould.model;

import java.util.List;

public class BabyBean extends ResponseBean {

	private static final long serialVersionUID = 1829697018039993928L;

	private String baby_id;
	private String baby_pic;
	private String nick;
	private String sex;
	private String nearly;
	private String nearlytime;
	private String devs;
	private String battery;
	private String relation;
	private String birthday;

	/**
	 * Neither constructor nor any method here assigns this list, so it stays null until it is set
	 * from outside.
	 */
	public List<BabyBean> babylist;

	public BabyBean() {
		super();
	}

	/**
	 * Takes the twelve profile values in this order and stores each unchanged. height and weight
	 * are declared further down but are also set here.
	 */
	public BabyBean(String baby_id, String baby_pic, String nick, String sex,
			String nearly, String nearlytime, String devs, String battery,
			String relation, String birthday, String height, String weight) {
		super();
		this.baby_id = baby_id;
		this.baby_pic = baby_pic;
		this.nick = nick;
		this.sex = sex;
		this.nearly = nearly;
		this.nearlytime = nearlytime;
		this.devs = devs;
		this.battery = battery;
		this.relation = relation;
		this.birthday = birthday;
		this.height = height;
		this.weight = weight;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (BabyBean) super.clone();
	}

	/**
	 * These two fields are declared after the methods but still belong to the profile, and they
	 * appear in toString.
	 */
	private String height;
	private String weight;

	public String getBaby_id() {
		return baby_id;
	}

	public String getBaby_pic() {
		return baby_pic;
	}

	public String getBattery() {
		return battery;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getDevs() {
		return devs;
	}

	public String getHeight() {
		return height;
	}

	public String getNearly() {
		return nearly;
	}

	public String getNearlytime() {
		return nearlytime;
	}

	public String getNick() {
		return nick;
	}

	public String getRelation() {
		return relation;
	}

	public String getSex() {
		return sex;
	}

	public String getWeight() {
		return weight;
	}

	public void setBaby_id(String baby_id) {
		this.baby_id = baby_id;
	}

	public void setBaby_pic(String baby_pic) {
		this.baby_pic = baby_pic;
	}

	public void setBattery(String battery) {
		this.battery = battery;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDevs(String devs) {
		this.devs = devs;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setNearly(String nearly) {
		this.nearly = nearly;
	}

	public void setNearlytime(String nearlytime) {
		this.nearlytime = nearlytime;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		return "BabyBean [baby_id=" + baby_id + ", baby_pic=" + baby_pic
				+ ", nick=" + nick + ", sex=" + sex + ", nearly=" + nearly
				+ ", nearlytime=" + nearlytime + ", devs=" + devs
				+ ", battery=" + battery + ", relation=" + relation
				+ ", birthday=" + birthday + ", height=" + height + ", weight="
				+ weight + "]";
	}

}
