/*
 * Receives SystemMessageRequest replies for SystemMessageListFragment. A flag of 1 with a non-null
 * msglist is copied into a List<Object> and appended to the list. Any other outcome restores the
 * pull state and toasts the reply's msg when it is non-empty.
 */
package com.melravio.babycould.home.security.feed;

import android.text.TextUtils;

import com.melravio.babycould.model.MessageBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.List;

class SystemMessageCallback implements com.melravio.babycould.api.SystemMessageCallback {

	final SystemMessageListFragment fragment;

	SystemMessageCallback(SystemMessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResponseBean response) {
		fragment.loadingController.showAndStopLoadingDelayed();
		if (response.flag == 1) {
			try {
				// A cast failure lands in the catch and is then treated like a failed reply.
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
