/*
 * Serializable pair of string flags, commflag and praflag, with accessors and a toString that
 * prints both. Unlike most models here, it does not extend ResponseBean.
 */
package com.melravio.babycould.model;

import java.io.Serializable;

public class DynamicBean implements Serializable {

	String commflag;
	String praflag;

	public String getCommflag() {
		return commflag;
	}

	public String getPraflag() {
		return praflag;
	}

	public void setCommflag(String commflag) {
		this.commflag = commflag;
	}

	public void setPraflag(String praflag) {
		this.praflag = praflag;
	}

	@Override
	public String toString() {
		return "DynamicBean [commflag=" + commflag + ", praflag=" + praflag
				+ "]";
	}

}
