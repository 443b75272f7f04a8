/*
 * A Runnable that reposts itself on the view's handler every 10 ms and sets baseX by straight-line
 * interpolation from elapsed wall-clock time. startTime is set on the first run, so each instance
 * animates only once.
 */
package com.melravio.babycould.widget.views;

/**
 * Slides the avatar column from one scroll offset to another in steps of 10 ms over 200 ms, then
 * leaves it at the target with no drag.
 */
class SmoothMoveScrollTask implements Runnable {
	private static final long DURATION = 200;
	final SmoothMoveListView listView;
	final int fromOffset;
	final int toOffset;
	private long startTime;

	SmoothMoveScrollTask(SmoothMoveListView listView, int fromOffset, int toOffset) {
		this.listView = listView;
		this.fromOffset = fromOffset;
		this.toOffset = toOffset;
	}

	public void run() {
		if (startTime == 0) {
			startTime = System.currentTimeMillis();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		// Zeroed on every frame, so any drag offset is dropped as soon as the slide starts.
		listView.dragOffset = 0;
		if (elapsed < DURATION) {
			// Example: from 0 to -276, after 100 ms baseX is 0 + (-276) * 0.5 = -138.
			listView.baseX = (int) (fromOffset + (toOffset - fromOffset) * (elapsed / (float) DURATION));
			listView.invalidate();
			listView.handler.postDelayed(this, 10);
		} else {
			listView.baseX = toOffset;
			listView.invalidate();
		}
	}
}
