/*
 * Receives LocusListApi replies for TrackListFragment. A flag of 1 with a non-null locuslist is
 * appended through onDataReceived. Every other outcome ends in resumeState, and a flag other than
 * 1 also shows msg as a toast.
 */
package com.melravio.babycould.home.security.feed;

import com.melravio.babycould.api.LocusListCallback;
import com.melravio.babycould.model.LocusBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

import java.util.ArrayList;
import java.util.List;

class TrackListCallback implements LocusListCallback {

	final TrackListFragment fragment;

	TrackListCallback(TrackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(ResponseBean response) {
		fragment.loadingController.showAndStopLoadingDelayed();
		if (response.flag == 1) {
			try {
				// A cast failure or a null locuslist skips the append and falls through to
				// resumeState with no toast.
				LocusBean bean = (LocusBean) response;
				if (bean.locuslist != null) {
					List<Object> items = new ArrayList<Object>();
					items.addAll(bean.locuslist);
					fragment.onDataReceived(items);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The toast is shown here without checking whether msg is empty.
			ActivityUiUtils.showToast(fragment.context, response.msg);
		}
		fragment.resumeState();
	}
}
