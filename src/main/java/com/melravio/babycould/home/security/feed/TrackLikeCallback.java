/*
 * Receives PraisesListRequest replies for TrackLikeListFragment. A flag of 1 with a non-null
 * praiseslist appends those likes. Flag 33333 only restores the pull state. Other failures restore
 * the state and toast a non-empty msg.
 */
package com.melravio.babycould.home.security.feed;

import android.text.TextUtils;

import com.melravio.babycould.api.PraisesListCallback;
import com.melravio.babycould.model.PraisesListBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.List;

class TrackLikeCallback implements PraisesListCallback {
	
	final TrackLikeListFragment fragment;

	TrackLikeCallback(TrackLikeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResponseBean response) {
		fragment.loadingController.showAndStopLoadingDelayed();
		if (response.flag == 1) {
			try {
				// A reply of another type throws here and is handled as a failure below.
				PraisesListBean bean = (PraisesListBean) response;
				if (bean.praiseslist != null) {
					List<Object> items = new ArrayList<Object>();
					items.addAll(bean.praiseslist);
					fragment.onDataReceived(items);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (response.flag == 33333) {
			// This flag ends the load silently, with no toast even if msg is set.
			fragment.resumeState();
			return;
		}
		fragment.resumeState();
		if (!TextUtils.isEmpty(response.msg)) {
			ActivityUiUtils.showToast(fragment.context, response.msg);
		}
	}
}
