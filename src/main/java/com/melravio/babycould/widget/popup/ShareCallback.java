/*
 * One method per choice in the sheet, cancel included. Each data-center click listener in this
 * package calls exactly one of them.
 */
package com.melravio.babycould.widget.popup;

/**
 * Receives the choice made in the sheet shown by PopupManager.showDataCenterShare. The sheet
 * closes before each call.
 */
public interface ShareCallback {
	void onShareQq();

	void onShareQzone();

	void onShareWechat();

	void onShareSms();

	void onShareSina();

	void onShareTengxun();

	void onCancel();
}
