/*
 * Toggles the message popup when the floating baby view is tapped, but only once a track is drawn.
 * Opening it closes the tapped marker's info window and anchors the popup above lastLatLng,
 * falling back to the camera centre.
 */
package com.melravio.babycould.locate;

import android.graphics.Point;
import android.view.View;

import com.melravio.babycould.R;

class MarkerViewClickListener implements View.OnClickListener {

	final LocatePresenter2 host;

	MarkerViewClickListener(LocatePresenter2 host) {
		this.host = host;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_map_mark_view:
				if (!host.markers.isEmpty()) {
					
					if (host.popupView.getVisibility() == View.GONE) {
						if (null != host.clickedMarker) {
							host.clickedMarker.hideInfoWindow();
						}
						if (null == host.lastLatLng) {
							host.lastLatLng = host.getCameraTarget();
						}
						Point p = host.toScreenPoint(host.lastLatLng);
						// updatePopupLayout hides the popup, so it is made visible only after that
						// call.
						host.updatePopupLayout(p);
						host.popupView.setVisibility(View.VISIBLE);
					} else if (host.popupView.getVisibility() == View.VISIBLE) {
						host.popupView.setVisibility(View.GONE);
					}
				}
				break;
		}
	}
}
