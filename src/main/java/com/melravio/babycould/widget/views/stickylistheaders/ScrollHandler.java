/*
 * Animates a view's horizontal scroll offset toward a target in steps, posting itself a message
 * every 10 ms until the target is reached. The first message carries the view in obj, the start
 * offset in arg1 and the target in arg2. Later self-sent messages carry none of these and reuse
 * the saved fields.
 */
package com.melravio.babycould.widget.views.stickylistheaders;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollHandler extends Handler {

	final StickyListHeadersListViewWithSwipList listView;
	View view;
	int currentX;
	int targetX;
	int step = 0;

	ScrollHandler(StickyListHeadersListViewWithSwipList _listView) {
		listView = _listView;
	}

	private boolean running = false;

	private void reset() {
		running = false;
		step = 0;
	}

	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		// A zero step marks the start of an animation, so only then are the message fields read.
		if (step == 0) {
			if (running) {
				return;
			}
			running = true;
			view = (View) msg.obj;
			currentX = msg.arg1;
			targetX = msg.arg2;
			// The step is a tenth of the distance, truncated toward zero. For example, 0 to 200
			// gives a step of 20, which reaches the target in ten frames.
			step = (int) ((10 * ((targetX - currentX)) * 1.0 / 100));
			if (step < 0 && step > -1) {
				step = -1;
			} else if (step > 0 && step < 1) {
				step = 1;
			}
			// A distance under 10 would truncate to a zero step, so the view jumps straight to the
			// target instead.
			if (Math.abs(targetX - currentX) < 10) {
				view.scrollTo(targetX, 0);
				reset();
				return;
			}
		}
		currentX += step;
		boolean stepove;
		// An overshoot in either direction is clamped to the target, and the loop stops.
		if (step > 0 && currentX > targetX || step < 0 && currentX < targetX) {
			stepove = true;
		} else {
			stepove = false;
		}
		if (stepove) {
			currentX = targetX;
		}
		view.scrollTo(currentX, 0);
		listView.invalidate();
		if (!stepove) {
			sendEmptyMessageDelayed(0, 10);
		} else {
			reset();
		}
	}
}
