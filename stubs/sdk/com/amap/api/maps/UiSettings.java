// Stand-in for the AMap SDK's UiSettings: the map's control and gesture switches (kept; the stand-in map only clicks markers).
package com.amap.api.maps;

public final class UiSettings {
	private boolean zoomControls = true;
	private boolean tilt = true;
	private boolean rotate = true;
	private boolean zoomGestures = true;
	private boolean scrollGestures = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		tilt = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGestures = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGestures = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		tilt = rotate = zoomGestures = scrollGestures = enabled;
	}

	public boolean isScrollGesturesEnabled() {
		return scrollGestures;
	}

	public boolean isZoomGesturesEnabled() {
		return zoomGestures;
	}
}
