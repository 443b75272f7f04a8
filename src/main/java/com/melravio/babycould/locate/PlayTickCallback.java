/*
 * Starts playback once the playing UI is up. After a seek it resumes from currentIndex and hides
 * the markers from there on, except that from the last index it restarts at 0. An index past the
 * end resets playback. Without a seek, every marker is hidden and playback starts at 0.
 */
package com.melravio.babycould.locate;

import com.melravio.babycould.utils.ActivityUiUtils;

class PlayTickCallback implements AnimationEndCallback {
	final LocatePresenter owner;

	PlayTickCallback(LocatePresenter locatePresenter) {
		this.owner = locatePresenter;
	}

	@Override
	public void onComplete() {
		if (owner.seekedFromStart) {
			ActivityUiUtils.setKeepScreenOn(owner.context, true);
			if (owner.currentIndex < owner.markers.size()) {
				if (owner.currentIndex == owner.markers.size() - 1) {
					owner.hideAllMarkers();
					owner.currentIndex = 0;
				} else {
					owner.hideMarkersFrom(owner.currentIndex);
				}
				owner.seekBar.setProgress(owner.progressList.get(owner.currentIndex).intValue());
				float zoom = owner.aMap.getCameraPosition().zoom;
				owner.zoomToCurrent(zoom);
				return;
			}
			owner.resetPlayback();
			return;
		}
		ActivityUiUtils.setKeepScreenOn(owner.context, true);
		owner.hideAllMarkers();
		owner.currentIndex = 0;
		owner.seekBar.setProgress(owner.progressList.get(owner.currentIndex).intValue());
		float zoom = owner.aMap.getCameraPosition().zoom;
		owner.zoomToCurrent(zoom);
	}
}
