/*
 * Caches the four views of one daily message row so DailyMsgAdapter looks them up only when the
 * row is first inflated.
 */
package com.melravio.babycould.home.security.message.adapter;

import android.widget.TextView;

import com.melravio.babycould.widget.views.CircularImage;

class DailyViewHolder {
	final DailyMsgAdapter adapter;
	CircularImage image;
	TextView title;
	TextView time;
	TextView content;
	
	DailyViewHolder(DailyMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
