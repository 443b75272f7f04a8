// Stand-in for the AMap search SDK's AMapException: the checked failure of a search request.
package com.amap.api.services.core;

public class AMapException extends Exception {
	public AMapException(String message) {
		super(message);
	}
}
