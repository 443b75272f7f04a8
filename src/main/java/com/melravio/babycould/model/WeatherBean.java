/*
 * Holds weather values from a server response as eight package-private String fields, each exposed
 * through a getter and setter, on top of ResponseBean's status fields.
 */
package com.melravio.babycould.model;

public class WeatherBean  extends ResponseBean{
	/**
	 * All eight values are kept as text, so a caller needing a number has to parse it; with no
	 * modifier, classes in this package can bypass the accessors.
	 */
	String area;
	String h_temp;
	String l_temp;
	String qlt;
	String weather;
	String aqi;
	String baby_pic;
	String weat_pic;
	public String getAqi() {
		return aqi;
	}
	public String getArea() {
		return area;
	}
	public String getBaby_pic() {
		return baby_pic;
	}
	public String getH_temp() {
		return h_temp;
	}
	public String getL_temp() {
		return l_temp;
	}
	public String getQlt() {
		return qlt;
	}
	public String getWeat_pic() {
		return weat_pic;
	}
	public String getWeather() {
		return weather;
	}
	public void setAqi(String aqi) {
		this.aqi = aqi;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBaby_pic(String baby_pic) {
		this.baby_pic = baby_pic;
	}
	public void setH_temp(String h_temp) {
		this.h_temp = h_temp;
	}
	public void setL_temp(String l_temp) {
		this.l_temp = l_temp;
	}
	public void setQlt(String qlt) {
		this.qlt = qlt;
	}
	public void setWeat_pic(String weat_pic) {
		this.weat_pic = weat_pic;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
}
