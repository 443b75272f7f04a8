/*
 * Upload callback for crash reports. When the request delivers a response, it logs completion and
 * deletes the sending thread's log file if it still exists, so the uploaded report is removed from
 * storage.
 */
package com.melravio.babycould.base;

import com.melravio.babycould.api.UploadLogCallback;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;

 class ReportCallback implements UploadLogCallback {
	final ReportSendThread sendThread;
	ReportCallback(ReportSendThread sendthread){
		sendThread =sendthread;
	}

	@Override
	public void onResponse(ResponseBean result) {

		LogUtils.info("sendCrashReportsToServer complete");

		if (sendThread.logFile != null && sendThread.logFile.exists()) {
			sendThread.logFile.delete();
		}

	}

}
