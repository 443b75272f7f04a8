/*
 * Callback that AutoRequestTimer calls from onFinish when its countdown ends.
 */
package com.melravio.babycould.utils;

public interface TimeoutListener {
	public void onTimeout();
}
