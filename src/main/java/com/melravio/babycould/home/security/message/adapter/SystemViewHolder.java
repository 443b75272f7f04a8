/*
 * Caches the six views of one system message row, including the clickable layout and the renew
 * button, so SystemMsgAdapter looks them up only when the row is first inflated.
 */
package com.melravio.babycould.home.security.message.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

class SystemViewHolder {
	final SystemMsgAdapter adapter;
	CircularImage image;
	TextView title;
	TextView time;
	TextView content;
	TextView renewButton;
	LinearLayout layout;
	
	SystemViewHolder(SystemMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
