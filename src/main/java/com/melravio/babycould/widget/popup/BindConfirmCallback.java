/*
 * Callback run when the user confirms the bind popup shown by PopupManager.
 */
package com.melravio.babycould.widget.popup;

public interface BindConfirmCallback {
	void onConfirm();
}
