/*
 * Delayed task that closes the data-center share window after its exit animation and clears the
 * static reference; it does nothing if the reference is already null.
 */
package com.melravio.babycould.widget.popup;

final class DismissDataCenterShareRunnable implements Runnable {

	@Override
	public void run() {
		if (PopupManager.dataCenterSharePopup != null) {
			PopupManager.dataCenterSharePopup.dismiss();
			PopupManager.dataCenterSharePopup = null;
		}
	}

}
