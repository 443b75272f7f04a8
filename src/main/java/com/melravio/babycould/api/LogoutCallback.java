/*
 * Receives the parsed or fallback reply of a logout request.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LogoutCallback {
	public void onResult(ResponseBean result);
}
