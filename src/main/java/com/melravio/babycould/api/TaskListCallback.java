/*
 * Single-method listener through which TaskListRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface TaskListCallback {
	void onResult(ResponseBean responseBean);
}
