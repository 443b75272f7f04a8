/*
 * Dismiss listener for the user-list popup window. Whenever the window goes away, by any route, it
 * runs ViewAnimator.rotateSlideIn on the avatar view, using the activity it was constructed with.
 */
package com.melravio.babycould.widget.popup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melravio.babycould.utils.ViewAnimator;

/**
 * Brings the avatar back, undoing the slide-out that showUserList played.
 */
final class UserListDismissListener implements PopupWindow.OnDismissListener {
	/**
	 * Both references are fixed at construction, so one listener instance is tied to a single
	 * activity and avatar.
	 */
	final Activity activity;
	final ImageView avatarView;

	UserListDismissListener(Activity activity, ImageView avatarView) {
		this.activity = activity;
		this.avatarView = avatarView;
	}

	@Override
	public void onDismiss() {
		ViewAnimator.rotateSlideIn(activity, avatarView);
	}
}
