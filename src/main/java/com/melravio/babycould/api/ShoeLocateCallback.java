/*
 * Receives a LastShoesLocateBean or a plain or fallback ResponseBean.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface ShoeLocateCallback {
	public void onResult(ResponseBean result);
}
