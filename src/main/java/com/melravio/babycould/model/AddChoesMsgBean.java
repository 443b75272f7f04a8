/*
 * Reply model that adds three string fields, expires, shoe_id and target, to the common
 * ResponseBean fields, each with a plain getter and setter.
 */
package com.melravio.babycould.model;

public class AddChoesMsgBean extends ResponseBean {
	private static final long serialVersionUID = -2115057166032291224L;
	private String expires;
    private String shoe_id;
    private String target;
    
	public String getExpires() {
		return expires;
	}
	public String getShoe_id() {
		return shoe_id;
	}
	public String getTarget() {
		return target;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public void setShoe_id(String shoe_id) {
		this.shoe_id = shoe_id;
	}
	public void setTarget(String target) {
		this.target = target;
	}
    
}
