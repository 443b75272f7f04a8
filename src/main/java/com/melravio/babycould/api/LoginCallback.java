/*
 * Receives the login reply as a UserBean or a fallback bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LoginCallback {
	public void onResult(ResponseBean result);
}
