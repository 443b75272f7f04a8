/*
 * Single-method listener through which TaskCategoryRequest delivers its parsed responses.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface TaskCategoryCallback {
	void onResult(ResponseBean responseBean);
}
