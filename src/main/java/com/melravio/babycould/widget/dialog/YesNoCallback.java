/*
 * Receives the string sent by YesNoDialog's buttons: "是" or "否".
 */
package com.melravio.babycould.widget.dialog;

public interface YesNoCallback {
	void onResult(String result);
}
