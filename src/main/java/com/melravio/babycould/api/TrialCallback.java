/*
 * Receives a TrialBean on success or a plain ResponseBean otherwise.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface TrialCallback {
	public void onResult(ResponseBean resp);
}
