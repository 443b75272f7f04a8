/*
 * Receives the reply of a "/locate/circle" request, parsed or fallback.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface LocateCircleCallback {
	public void onResult(ResponseBean result);
}
