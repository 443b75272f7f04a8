/*
 * Turns vertical swipes on a row into save/set button changes: moving down shows the set button,
 * moving up shows the save button, and no movement changes nothing.
 */
package com.melravio.babycould.home.security.fence;

import android.view.MotionEvent;
import android.view.View;

class FenceTouchListener implements View.OnTouchListener {

	final FenceAddActivity activity;
	float downY;

	FenceTouchListener(FenceAddActivity activity) {
		this.activity = activity;
		downY = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Passing the event to the view first keeps its own clicks working even though this method
		// always returns true.
		v.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float moveY = event.getY() - downY;
			if (moveY > 0) {
				activity.showSetButton();
			} else if (moveY < 0) {
				activity.showSaveButton();
			}
			break;

		}
		return true;
	}

}
