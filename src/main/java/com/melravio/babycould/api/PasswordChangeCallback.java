/*
 * Callback that receives the parsed server reply to a password change request.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface PasswordChangeCallback {
	public void onResult(ResponseBean response);
}
