/*
 * Receives MessageRequest replies for MessageListFragment. A flag of 1 with a non-null msglist
 * passes that list on as new items. Every other outcome restores the fragment's pull state and
 * shows the reply's non-empty msg as a toast. The loading indicator is told to stop first in every
 * case.
 */
package com.melravio.babycould.home.security.feed;

import android.text.TextUtils;

import com.melravio.babycould.api.MessageListener;
import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.List;

class MessageCallback implements MessageListener {

	final MessageListFragment fragment;

	MessageCallback(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ResponseBean response) {
		fragment.loadingController.showAndStopLoadingDelayed();
		if (response.flag == 1) {
			try {
				// A reply that is not a MessageBean throws ClassCastException here. The catch then
				// falls through to the failure path below.
				MessageBean bean = (MessageBean) response;
				if (bean.msglist != null) {
					List<Object> items = new ArrayList<Object>();
					items.addAll(bean.msglist);
					fragment.onDataReceived(items);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		fragment.resumeState();
		if (!TextUtils.isEmpty(response.msg)) {
			ActivityUiUtils.showToast(fragment.context, response.msg);
		}
	}
}
