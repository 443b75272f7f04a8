/*
 * A touch listener that reacts only to ACTION_OUTSIDE: it calls PopupManager.dismissUserList and
 * consumes the event. Every other touch returns false and passes on.
 */
package com.melravio.babycould.widget.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the user list closes it with the exit animation instead of at once.
 */
final class PopupTouchInterceptor implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			PopupManager.dismissUserList();
			return true;
		}
		return false;
	}
}
