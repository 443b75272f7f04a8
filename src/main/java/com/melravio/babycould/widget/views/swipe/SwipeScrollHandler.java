/*
 * Steps a row's horizontal scroll from arg1 toward arg2, by a tenth of the distance every 10 ms,
 * redrawing the list each frame. SwipeListView sends one message per open or close to a fresh
 * handler.
 */
package com.melravio.babycould.widget.views.swipe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SwipeScrollHandler extends Handler {

	final SwipeListView listView;
	View view;
	int currentX;
	int targetX;
	int step = 0;

	SwipeScrollHandler(SwipeListView _listView) {
		listView = _listView;
	}

	private boolean running = false;

	private void reset() {
		running = false;
		step = 0;
	}

	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		// Only the first message carries the view and the offsets. Later delayed messages are
		// empty and continue from the saved fields.
		if (step == 0) {
			if (running) {
				return;
			}
			running = true;
			view = (View) msg.obj;
			currentX = msg.arg1;
			targetX = msg.arg2;
			step = (int) ((10 * ((targetX - currentX)) * 1.0 / 100));
			if (step < 0 && step > -1) {
				step = -1;
			} else if (step > 0 && step < 1) {
				step = 1;
			}
			// Distances under 10 px would give a zero step, so the view is placed at the target
			// directly.
			if (Math.abs(targetX - currentX) < 10) {
				view.scrollTo(targetX, 0);
				reset();
				return;
			}
		}
		currentX += step;
		boolean stepove;
		// Passing the target is clamped to it, and the animation then ends and resets.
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
