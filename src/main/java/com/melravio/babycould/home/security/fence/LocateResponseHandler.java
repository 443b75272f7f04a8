/*
 * Handles the last-location reply for the fence editor. A flag-1 reply with coordinates moves the
 * map to the parsed position and returns at once. Every other outcome shows a message where one
 * exists, then calls activity.onDragging().
 */
package com.melravio.babycould.home.security.fence;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.melravio.babycould.api.ShoeLocateCallback;
import com.melravio.babycould.model.LastShoesLocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.MapMarkerHelper;

class LocateResponseHandler implements ShoeLocateCallback {

	final FenceAddActivity activity;
	
	LocateResponseHandler(FenceAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ResponseBean result) {
		if (result.flag == 1) {
			LastShoesLocateBean b = (LastShoesLocateBean) result;
			if (!TextUtils.isEmpty(b.coordinates)) {
				LatLng ll = MapMarkerHelper.parseLatLng(b.coordinates);
				activity.mapHelper.moveToSearchResult(ll);
				return;
			} else if (!TextUtils.isEmpty(b.status_msg)) {
				ActivityUiUtils.showToast(activity.context, b.status_msg);
			}
		} else {
			ActivityUiUtils.showToast(activity.context, result.msg);
		}
		
		// Reached on every path except a successful map move.
		activity.onDragging();
	}

}
