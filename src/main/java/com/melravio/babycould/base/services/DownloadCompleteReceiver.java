/*
 * Ignores the broadcast's contents and, on every broadcast it receives, asks its owning
 * DownloadService to check the download status again.
 */
package com.melravio.babycould.base.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成的广播交给 DownloadService 检查下载状态
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadService service;

	DownloadCompleteReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.checkDownloadStatus();
	}
}
