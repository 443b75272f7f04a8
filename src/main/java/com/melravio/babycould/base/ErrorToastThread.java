/*
 * Thread that shows the crash toast using the CrashHandler's context. Toast needs a Looper on the
 * thread that shows it, so run prepares one and then loops until the process ends.
 */
package com.melravio.babycould.base;

import android.os.Looper;
import android.widget.Toast;

import com.melravio.babycould.R;

class ErrorToastThread extends Thread {
	final CrashHandler crashHandler;
	ErrorToastThread(CrashHandler crashhandler){
		super();
		this.crashHandler = crashhandler;
	}

	@Override
	public void run() {
		Looper.prepare();

		Toast.makeText(crashHandler.context, R.string.error_catch_msg, Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
