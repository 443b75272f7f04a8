/*
 * Reads and clears the shared static PopupManager.trackSharePopup. The null check makes a second
 * run, or a run after the field was cleared elsewhere, do nothing.
 */
package com.melravio.babycould.widget.popup;

/**
 * Delayed end of dismissTrackShare. It removes the window after its exit animation.
 */
final class DismissTrackShareRunnable implements Runnable {
	@Override
	public void run() {
		if (PopupManager.trackSharePopup != null) {
			PopupManager.trackSharePopup.dismiss();
			PopupManager.trackSharePopup = null;
		}
	}
}
