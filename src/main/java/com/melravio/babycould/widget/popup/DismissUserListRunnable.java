/*
 * Delayed task that closes the user list window, clears its reference and sets userListDismissed,
 * so isUserListDismissed reports true again.
 */
package com.melravio.babycould.widget.popup;

final class DismissUserListRunnable implements Runnable {

	@Override
	public void run() {
		if (PopupManager.userListPopup != null) {
			PopupManager.userListPopup.dismiss();
			PopupManager.userListPopup = null;
			PopupManager.userListDismissed = true;
		}
	}

}
