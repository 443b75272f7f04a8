/*
 * Receives the fence-list response. A flag-1 reply that is a FencesBean with a non-null list goes
 * to the adapter, whose handler messages then set the empty view. Every other case hides loading
 * and toasts the response message.
 */
package com.melravio.babycould.home.security.fence;

import com.melravio.babycould.api.ResponseCallback;
import com.melravio.babycould.model.FencesBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class FencesLoadHandler implements ResponseCallback {

	final FencesListActivity activity;
	
	FencesLoadHandler(FencesListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResponseBean result) {
		activity.loadingView.showAndStopLoadingDelayed();
		if (result.flag == 1) {
			try {
				// A response of another type throws here; the catch lets it fall through to the
				// failure path below.
				FencesBean ret = (FencesBean) result;
				if (ret.fenceslist != null) {
					activity.fencesAdapter.setFences(ret.fenceslist);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.loadingView.hideLoading();
		ActivityUiUtils.showToast(activity.context, result.msg);
	}

}
