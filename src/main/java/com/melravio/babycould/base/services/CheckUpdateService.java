/*
 * Started service that sends one version request per start command through a new Volley queue and
 * passes the reply to VersionCallback. It refuses binding and asks not to be restarted if killed.
 */
package com.melravio.babycould.base.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.api.VersionRequest;

/**
 * 检查更新: 启动时请求 /ver, 有新版本时 VersionCallback 打开 CheckVerActivity
 */
public class CheckUpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new VersionRequest(this, Volley.newRequestQueue(this), new VersionCallback(this)).requestVersion();
		return START_NOT_STICKY;
	}
}
