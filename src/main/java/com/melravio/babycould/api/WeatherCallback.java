/*
 * Receives a WeatherBean on success or a plain ResponseBean otherwise.
 */
package com.melravio.babycould.api;

import com.melravio.babycould.model.ResponseBean;

public interface WeatherCallback {
	public void onResult(ResponseBean resp);
}
