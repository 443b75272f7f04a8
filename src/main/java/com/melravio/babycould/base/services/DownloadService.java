/*
 * Watches system download completions and, once a download has succeeded, opens the package
 * installer for the APK whose path was left in the shared application data. onCreate fetches the
 * DownloadManager into a static field and registers a receiver for completion broadcasts, and
 * onDestroy unregisters it. checkDownloadStatus reads that static manager, so it only works after
 * onCreate has run. On success it also stops the service Intent stored under "CheckService".
 */
package com.melravio.babycould.base.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.melravio.babycould.base.BabyApplication;

import java.io.File;

/**
 * 主要实现更新自己的app版本操作
 * 
 */
public class DownloadService extends Service {

	/**
	 * Static, so every instance shares it and it stays set after this service is destroyed; the
	 * shown code assigns it only in onCreate.
	 */
	private static DownloadManager downloadManager;
	
	/**
	 * Service是否运行,初始化service设置成true
	 */
	public static boolean running = false;

	@Override
	public IBinder onBind(Intent arg0) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Set when the service is created, so other code can read it without binding, since
		// binding always throws.
		running = true;
		try {
			downloadManager = (DownloadManager) getSystemService(Service.DOWNLOAD_SERVICE);
			
			// Completion broadcasts only arrive while this receiver is registered, which lasts
			// from here until onDestroy.
			this.registerReceiver(completeReceiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		} catch (Exception e) {
			Log.e("DownloadManager", "");
			if (null != completeReceiver) {
				this.unregisterReceiver(completeReceiver);
				completeReceiver = null;
				this.stopSelf();
			}
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check and reset stop the receiver from being unregistered twice, because the
		// failure path in onCreate may already have done so and cleared the field.
		if (null != completeReceiver) {
			this.unregisterReceiver(completeReceiver);
			completeReceiver = null;
		}
	}

	/**
	 * Only the first row of the query cursor is examined; the paused, pending, running and failed
	 * states only log.
	 */
	final void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				// 正在下载，不做任何事情
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				// 完成
				Log.e("down", "下载完成");

				// The path is relative and is appended to the external storage directory, so
				// "/babyCloud/app.apk" resolves to that directory followed by
				// "/babyCloud/app.apk".
				String verbean_path = (String) BabyApplication.sharedData.get("verbean_path");
				if(null != verbean_path && !verbean_path.equals("")){
					installApk(new File(Environment.getExternalStorageDirectory() + verbean_path));

					// 停止CheckServie
					Intent checkService = (Intent) BabyApplication.sharedData.get("CheckService");
					if(null != checkService){
						// This runs only after the installer has been launched, and only if an
						// Intent was stored under "CheckService".
						stopService(checkService);
					}

					return;
				}
				break;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");

                break;
			}
		}
	}

	/**
	 * 安装apk
	 */
	private void installApk(File file) {
		Intent intent1 = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
		// context rather than from an Activity.
		intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent1.setAction(Intent.ACTION_VIEW);
		
		intent1.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		
		this.startActivity(intent1);
	}

	private BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);

}
