package com.melravio.babycould.widget.popup;

/**
 * Called once for each OK press in RelativesPopup, after the popup has closed.
 */
public interface GrantResultListener {
	/**
	 * Notifies that the guardian role is to be granted (true) or revoked (false).
	 */
	void onGrantChanged(boolean grantGuardian);
}
