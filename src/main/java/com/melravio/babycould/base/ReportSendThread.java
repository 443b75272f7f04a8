/*
 * Thread that uploads the crash log through UploadLogRequest, tagged with Build.MODEL, or
 * "UnknowModel" when the model is empty, and with ReportCallback as the listener. It prepares a
 * Looper before creating the request and loops afterwards, so anything the request posts to this
 * thread's looper can run.
 */
package com.melravio.babycould.base;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.melravio.babycould.api.UploadLogRequest;

import java.io.File;

 class ReportSendThread extends Thread {
	final CrashHandler crashHandler;
	final File logFile;
	final Context context;
	ReportSendThread(CrashHandler crashhandler, File logFile, Context context){
		super();
		this.crashHandler = crashhandler;
		this.logFile = logFile;
		this.context = context;
	}

	@Override
	public void run() {
		Looper.prepare();

		// When the file is missing, no request is made, but the looper below still starts.
		if (logFile.isFile() && logFile.exists()) {

			crashHandler.crashReporter = new UploadLogRequest(context, new ReportCallback(this));

			String model = Build.MODEL;
			if (TextUtils.isEmpty(model)) {
				model = "UnknowModel";
			}

			crashHandler.crashReporter.uploadLog(model, logFile);

		}
		Looper.loop();
	}
}
