/*
 * Connects scale-bar movement to FenceAddActivity: a position change only moves the radius label,
 * while scrolling also sets the map radius and zoom.
 */
package com.melravio.babycould.home.security.fence;

import com.melravio.babycould.R;
import com.melravio.babycould.locate.FenceMapController;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.MapMarkerHelper;
import com.melravio.babycould.widget.views.PositionListener;

class FenceScaleListener implements PositionListener {

	final FenceAddActivity activity;

	FenceScaleListener(FenceAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPositionChanged(int position) {
		activity.moveDistanceLabel(position);
	}
	@Override
	public void onPositionScrolled(int position) {
		if (null != activity.mapHelper) {				
			// the radius never goes below 50 meters
			if (position * activity.scaleRatio <= 50.0F) {
				ActivityUiUtils.showToastRes(activity.context, R.string.hint_min_radius);
				activity.mapHelper.currentZoom = 50.0F;
			} else {
				activity.mapHelper.currentZoom = position * activity.scaleRatio;
			}
			activity.mapHelper.zoomTo(MapMarkerHelper.meterToZoom(activity.mapHelper.currentZoom / FenceMapController.zoomRatio));
			// Recomputing keeps position 0.2 × screenWidth tied to the new radius.
			activity.scaleRatio = (activity.mapHelper.currentZoom) / (activity.screenWidth * 0.2F);
		}
	}
	
	
	

}
