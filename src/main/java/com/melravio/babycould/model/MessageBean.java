/*
 * Message record filled only by parsing, since it has getters but no setters. The public msglist
 * holds items of this same type, so one class serves as both the response and each entry in it.
 */
package com.melravio.babycould.model;

import java.util.List;

/**
 * 日常消息和系统消息: /msg/daily, /msg/system 的列表项, 以及体验模式的 dailylist, syslist
 */
public class MessageBean extends ResponseBean {

	private static final long serialVersionUID = 3390211625371947532L;

	private String msg_id;
	private String msg_type;
	private String title;
	private String pic;
	private String content;
	private String time;

	public List<MessageBean> msglist;

	public String getMsg_id() {
		return msg_id;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
