/*
 * Lets the user scrub the track. While dragging, the time label follows the progress. On release,
 * the bar jumps to the point that MapMarkerHelper.findNearestPoint picks from pointBeans; that
 * point's index becomes currentIndex and seekToPoint moves the map. A null pick changes nothing.
 */
package com.melravio.babycould.locate;

import android.view.View;
import android.widget.SeekBar;

import com.melravio.babycould.model.LocationPointBean;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.MapMarkerHelper;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final LocatePresenter owner;

	ProgressSeekListener(LocatePresenter locatePresenter) {
		this.owner = locatePresenter;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.timeText.setText(DateTimeUtils.formatDuration(owner.seekBar.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		owner.timeText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (!owner.markers.isEmpty()) {
			LocationPointBean temp = MapMarkerHelper.findNearestPoint(owner.pointBeans,
					seekBar.getProgress());
			if (temp != null) {
				owner.currentIndex = temp.listIndex;
				owner.seekedFromStart = true;
				owner.seekToPoint(temp);
			}
		} else {
			// With no markers there is nothing to seek to, so the bar returns to 0.
			seekBar.setProgress(0);
		}
		owner.timeText.setText("00:00");
		owner.timeText.setVisibility(View.GONE);
	}
}
