/*
 * Callback told whether the check-in attempt counts as a success.
 */
package com.melravio.babycould.widget.popup;

public interface SignInResultListener {
	void onSignInResult(boolean success);
}
