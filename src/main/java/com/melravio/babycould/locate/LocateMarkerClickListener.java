/*
 * Handles taps on the locate screen. Both play-track buttons toggle playback, logging an analytics
 * event first while BabyApplication.firstLaunch is set. A tap on the baby view, once markers
 * exist, either closes the popup or closes the selected marker's info window, lays out the jump
 * view and popup at currentLatLng, and shows the popup.
 */
package com.melravio.babycould.locate;

import android.graphics.Point;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.umeng.analytics.MobclickAgent;

class LocateMarkerClickListener implements View.OnClickListener {

	final LocatePresenter host;

	LocateMarkerClickListener(LocatePresenter host) {
		this.host = host;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.location_bottom_btn_playtrack:
				if (BabyApplication.firstLaunch) {
					MobclickAgent.onEvent(host.context, "location_play_track");
				}
				host.togglePlay();
				break;
			case R.id.location_bottom_btn_playtrack_root:
				if (BabyApplication.firstLaunch) {
					MobclickAgent.onEvent(host.context, "location_play_track");
				}
				host.togglePlay();
				break;
			case R.id.layout_map_mark_view:
				if (!host.markers.isEmpty()) {

					if (host.popupView.getVisibility() == View.GONE) {
						if (null != host.selectedMarker) {
							host.selectedMarker.hideInfoWindow();
						}
						// Falls back to the camera centre when no current position is set yet, so
						// both layouts still get a screen point.
						if (null == host.currentLatLng) {
							host.currentLatLng = host.getCameraTarget();
						}
						Point p = host.toScreenPoint(host.currentLatLng);
						host.layoutJumpView(p);
						host.layoutPopup(p);
						host.popupView.setVisibility(View.VISIBLE);
					} else if (host.popupView.getVisibility() == View.VISIBLE) {
						host.popupView.setVisibility(View.GONE);
					}
				}
				break;
		}
	}
}
