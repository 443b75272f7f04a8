/*
 * Delayed task that closes the pending share window once its exit animation has started and clears
 * the reference; it does nothing when no window is held.
 */
package com.melravio.babycould.widget.popup;

final class DismissShareOverlayRunnable implements Runnable {

	@Override
	public void run() {
		if (PopupManager.pendingSharePopup != null) {
			PopupManager.pendingSharePopup.dismiss();
			PopupManager.pendingSharePopup = null;
		}
	}

}
