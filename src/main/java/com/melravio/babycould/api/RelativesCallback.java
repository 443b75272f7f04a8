/*
 * Single-method listener through which RelativesRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface RelativesCallback {
	void onResult(ResponseBean responseBean);
}
