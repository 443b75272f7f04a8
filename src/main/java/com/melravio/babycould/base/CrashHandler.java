package com.melravio.babycould.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.melravio.babycould.api.UploadLogRequest;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.utils.TimeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Process-wide uncaught-exception handler, created lazily as a singleton. init installs it and
 * keeps the previous default handler. On a crash it shows a toast on a separate thread, finishes
 * every activity in ActivityStack and passes the exception to handleException. For an exception
 * with a localized message, that gathers package, Build and memory details into crashInfo, writes
 * them with the stack trace to error_log.log on external storage, and starts ReportSendThread to
 * upload the file. Other exceptions go to the previous handler. The crashing thread then sleeps
 * five seconds and kills the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	Context context;
	private static CrashHandler instance = null;
	/**
	 * crashInfo collects entries from collectDeviceInfo and saveCrashLog and is written out as a
	 * single properties block.
	 */
	private Properties crashInfo = new Properties();
	private Debug.MemoryInfo memoryInfo;
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Package-private so ReportSendThread can assign the upload request it creates.
	 */
	UploadLogRequest crashReporter;

	private CrashHandler() {

	}

	
	/**
	 * Not synchronized. BabyApplication.onCreate reaches it through initCrashHandler during
	 * start-up.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}

		return instance;
	}

	/**
	 * Collects, saves and sends the crash report; returns false if the exception has no message.
	 * 
	 * @param ex
	 */
	private boolean handleException(Throwable ex) {
		// A null exception still returns true, so the previous handler is skipped for it. Only a
		// non-null exception whose localized message is null returns false.
		boolean handled = true;
		if (ex == null) {
			LogUtils.warn("CrashHandler", "handleException --- ex==null");
		} else {
			if (ex.getLocalizedMessage() != null) {

				// collectDeviceInfo must run before saveCrashLog, because it fills memoryInfo and
				// the version fields that saveCrashLog writes out.
				collectDeviceInfo(context);
				saveCrashLog(ex);
				sendCrashReport(context);

			} else {
				handled = false;
			}
		}

		return handled;
	}

	private void saveCrashLog(Throwable ex) {

		final StringWriter w = new StringWriter();
		final PrintWriter pw = new PrintWriter(w);
		ex.printStackTrace(pw);
		final Throwable cause = ex.getCause();
		// Each cause down the chain is printed into the same writer after the top-level trace.
		for (Throwable t = cause; t != null; t = t.getCause())
			t.printStackTrace(pw);
		final String stacktrace = w.toString();
		pw.close();

		// Memory and IMEI entries are added only when collectMemoryInfo obtained memory data.
		if (memoryInfo != null) {
			crashInfo.put("current_dalvik_memory_inUse(KB)", "" + memoryInfo.dalvikPrivateDirty);
			crashInfo.put("current_native_memory_inUse(KB)", "" + memoryInfo.nativePrivateDirty);
			crashInfo.put("current_share_memory_inUse(KB)", "" + memoryInfo.otherSharedDirty);
			crashInfo.put("current_dalvik_pss_memory_inUse(KB)", "" + memoryInfo.dalvikPss);
			crashInfo.put("current_native_pss_memory_inUse(KB)", "" + memoryInfo.nativePss);

			if (context != null) {
				TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceImei = tel.getDeviceId();
				crashInfo.put("DEVICE_IMEI", deviceImei == null ? "is null" : deviceImei);
			} else {
				crashInfo.put("DEVICE_IMEI", "is null");
			}
		}

		crashInfo.put("EXEPTION", ex.getLocalizedMessage());
		crashInfo.put("STACK_TRACE", stacktrace);

		StringBuffer sb = new StringBuffer();
		try {
			// The old file is deleted first, so the append-mode writer below starts a fresh file
			// on each crash. deleteOldLog also creates the directory when it is missing.
			deleteOldLog();

			String time = "==========" + TimeUtils.getCurrentDate() + "============";

			sb.append(time);

			FileWriter fw = new FileWriter(Environment.getExternalStorageDirectory() + AppConstants.logDir
					+ "error_log.log", true);
			BufferedWriter writer = new BufferedWriter(fw);

			writer.write(sb.toString());
			writer.newLine();

			// Properties.store writes a '#' comment line and a date line, then one escaped
			// key=value line per entry, after the date banner above.
			crashInfo.store(writer, "");

			writer.close();
			fw.close();

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("CrashHandler", "an error occured while writing report file...", e);
		}
	}

	private void sendCrashReport(Context context) {

		// Must be the same path that saveCrashLog writes to.
		File logFile = new File(Environment.getExternalStorageDirectory() + AppConstants.logDir
				+ "error_log.log");

		// The upload runs on its own thread, so this method returns while the request is still in
		// progress.
		new ReportSendThread(this,logFile,context).start();
	}

	private void showErrorToast() {

		new ErrorToastThread(this).start();
	}

	public void init(Context ctx) {
		context = ctx;
		// The previous default handler is kept so that exceptions handleException declines can be
		// forwarded to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void collectMemoryInfo() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only this process's pid is passed, so the array has one entry and index 0 is this
		// process.
		Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });

		if (memInfos != null) {
			memoryInfo = memInfos[0];
		}
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

			if (info != null) {

				crashInfo.put("versionName", info.versionName == null ? "not set" : info.versionName);
				crashInfo.put("versionCode", "" + info.versionCode);
			}

		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error("CrashHandler", "Error while collect package info", e);

		}

		// Reads every declared field of Build through reflection. Static fields are read with
		// get(null). A field that fails is logged and skipped, so the remaining fields are still
		// recorded.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field f : fields) {
			try {
				f.setAccessible(true);
				crashInfo.put(f.getName(), "" + f.get(null));
				LogUtils.debug("CrashHandler", f.getName() + " : " + f.get(null));
			} catch (Exception e) {
				LogUtils.error("CrashHandler", "Error while collect crash info", e);
			}
		}

		collectMemoryInfo();
	}

	public void deleteOldLog() {
		try {
			// When external storage is not mounted, nothing is deleted and the directory is not
			// created.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 测试路径是否存在
				File path = new File(Environment.getExternalStorageDirectory() + AppConstants.logDir);
				if (!path.exists()) {
					path.mkdirs();
				}
				// 测试此文件是否存在
				File file = new File(Environment.getExternalStorageDirectory() + AppConstants.logDir
						+ "error_log.log");
				// 如果文件存在，删除它
				if (file.exists()) {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtils.error("uncaughtException========", "sorry,our app had crash !");
		
		// The toast runs on a thread that prepares its own Looper, so it can show while this
		// thread carries on.
		showErrorToast();
		
		ActivityStack.getInstance().finishAll();

		LogUtils.error("Baby Run Into an Exception:", ex.getMessage() + " class:" + ex.getClass());

		// The previous handler runs only when handleException returns false, that is, for a
		// non-null exception with no localized message.
		if (!handleException(ex) && defaultHandler != null) {

			defaultHandler.uncaughtException(thread, ex);
		}

		// The finally block runs even when the sleep is interrupted and the catch returns, so the
		// process is killed on both paths.
		try {

			Thread.sleep(5000);// 等待5秒再退出，保证错误日志的发出
		} catch (InterruptedException e) {

			e.printStackTrace();
			return;
		} finally {
			// 关闭当前应用的进程
			android.os.Process.killProcess(android.os.Process.myPid());

			System.exit(0);

		}
	}

}
