/*
 * Handles clicks on the message header. The back area calls goBack on the activity, and each title
 * button moves the activity's pager to its own tab: 0 for daily and 1 for system.
 */
package com.melravio.babycould.home.security.message;

import android.view.View;

import com.melravio.babycould.R;

class MessageClickListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_base_left:
			activity.goBack();
			break;

		case R.id.daily_title_btn:
			activity.viewPager.setCurrentItem( 0);
			break;

		case R.id.sys_title_btn:
			activity.viewPager.setCurrentItem(1);
			
			break;
		}
	}
}
