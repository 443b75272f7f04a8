/*
 * Receives the shoe mode reply as a ShoesWorkModel or fallback bean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeModeCallback {
	public void onResult(ResponseBean result);
}
