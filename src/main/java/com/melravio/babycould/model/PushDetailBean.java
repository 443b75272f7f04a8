/*
 * Serializable container for a push detail: comment, praise, message and type strings, an embedded
 * MsgBean and a map of DynamicBean values keyed by string. The setters store the given map and
 * MsgBean by reference, so later changes to those objects show through this one.
 */
package com.melravio.babycould.model;

import java.io.Serializable;
import java.util.HashMap;

public class PushDetailBean implements Serializable {

	String comments;
	String msg;

	HashMap<String, DynamicBean> dyns;
	String praises;
	MsgBean msgbean;
	String type;

	public String getComments() {
		return comments;
	}

	public HashMap<String, DynamicBean> getDyns() {
		return dyns;
	}

	public String getMsg() {
		return msg;
	}

	public MsgBean getMsgbean() {
		return msgbean;
	}

	public String getPraises() {
		return praises;
	}

	public String getType() {
		return type;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setDyns(HashMap<String, DynamicBean> dyns) {
		this.dyns = dyns;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgbean(MsgBean msgbean) {
		this.msgbean = msgbean;
	}

	public void setPraises(String praises) {
		this.praises = praises;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints msgbean through MsgBean.toString and dyns through HashMap's own formatting; the
		// msg field is left out.
		return "PushDetailBean [comments=" + comments + ", praises=" + praises
				+ ", msgbean=" + msgbean + ", dyns=" + dyns + ", type=" + type
				+ "]";
	}

}
