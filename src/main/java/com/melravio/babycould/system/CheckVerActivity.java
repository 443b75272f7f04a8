/*
 * Shows a new-version dialog for the VersionBean passed as the "ver" extra and can queue the APK
 * download with the system DownloadManager. onCreate stores the download service and default
 * preferences in static fields, which downloadApk needs. downloadApk records the target path in
 * BabyApplication.sharedData and the download ID in preferences; onDestroy stops the service kept
 * under "CheckService" unless keepService is set.
 */
package com.melravio.babycould.system;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.model.VersionBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 版本检测对话框 Activity
 */
public class CheckVerActivity extends BaseFragmentActivity {

	private static DownloadManager downloadManager;
	private static SharedPreferences preferences;
	private TextView titleTv;
	VersionBean versionBean;
	boolean keepService;

	/**
	 * Attaches one listener to the OK and cancel buttons and finds the title view; onCreate calls
	 * it before setting the title text.
	 */
	public void initJPush() {
		UpdateCheckClickListener clickListener = new UpdateCheckClickListener(this);
		findViewById(R.id.dialog_ok).setOnClickListener(clickListener);
		findViewById(R.id.dialog_cancel).setOnClickListener(clickListener);
		titleTv = (TextView) findViewById(R.id.tv_title_checkver_dialog);
	}

	/**
	 * Does nothing when no VersionBean arrived. The request allows mobile and Wi-Fi but not
	 * roaming, and saves to the public Downloads directory as yunduo_v plus the version plus .apk,
	 * for example yunduo_v2.3.apk for version "2.3".
	 */
	final void downloadApk(String url) {
		if(versionBean!=null){
			Uri uri = Uri.parse(encodeUrl(url));
			DownloadManager.Request request = new DownloadManager.Request(uri);
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);

			// 获取并设置MIME类型
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			// Taken from the unencoded URL; MimeTypeMap returns null for an unknown extension.
			String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
			request.setMimeType(mimeString);

			// 在通知栏显示下载进度
			request.setShowRunningNotification(true);
			request.setVisibleInDownloadsUi(true);
			// 设置文件的保存路径 /Download/yunduo_v<版本>.apk
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yunduo_v"+versionBean.getVersion()+".apk");
			String apkPath = "/" + Environment.DIRECTORY_DOWNLOADS + "/yunduo_v"+versionBean.getVersion()+".apk";

			request.setTitle("云朵APK下载");

			BabyApplication.sharedData.put("verbean_path", apkPath);

			long id = downloadManager.enqueue(request);
			// 保存下载ID
			preferences.edit().putLong("downloadId", id).commit();
		}
	}

	public String encodeUrl(String url) {
		// 按分隔符拆分; the host part (index 2, "host:port") stays as it is
		String[] front = url.split("/");
		for (int i = 1; i < front.length; i++) {
			try {
				if (i > 2) front[i] = URLEncoder.encode(front[i], "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 拼装
			front[0] = front[0] + "/" + front[i];
		}
		front[0] = front[0].replaceAll("\\+", "%20");
		return front[0];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_check_version_update_activity);
		overridePendingTransition(0, 0);
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		initJPush();
		versionBean = (VersionBean) getIntent().getSerializableExtra("ver");
		titleTv.setText("检测到新版本，赶紧更新吧！");
		Log.e("CheckVerActivity", "onCreate ");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!keepService) {
			Intent service = (Intent) BabyApplication.sharedData.get("CheckService");
			if (service != null) {
				stopService(service);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
}
