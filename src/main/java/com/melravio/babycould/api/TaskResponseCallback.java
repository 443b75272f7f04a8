/*
 * Single-method listener through which TaskResponseRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface TaskResponseCallback {
	void onResult(ResponseBean result);
}
