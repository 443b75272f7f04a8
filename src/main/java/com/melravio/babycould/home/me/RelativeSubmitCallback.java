/*
 * Sends an add-member-by-QR request when text is submitted, combining the activity's token and
 * baby id with the phone captured at construction.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.widget.dialog.OnTextSubmitListener;

class RelativeSubmitCallback implements OnTextSubmitListener {
	
	final AddRelativeActivity activity;
	final String phone;

	RelativeSubmitCallback(AddRelativeActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSubmit(String text) {
		activity.addRequest.addMemberByQr(activity.token, text, "3", phone, "1", activity.baby.getBaby_id());
	}
}
