/*
 * Application subclass that holds process-wide static state: screen size, device id, push key,
 * login flags, the current user and sharedData, a HashMap that other classes use as an in-memory
 * cache. onCreate stores the context in appContext first, then installs the crash handler,
 * registers lifecycle callbacks and measures the screen. It starts push unless the "disturb"
 * preference is "1", launches DownloadService and records device values. getImageLoader and
 * logoutUser read appContext, so they depend on onCreate having run. logoutUser wipes the cached
 * user state but keeps the saved phone number.
 */
package com.melravio.babycould.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.melravio.babycould.base.services.DownloadService;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.DeviceInfoUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.PushCacheUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.cache.BabyStore;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;

public class BabyApplication extends Application {

	private static BabyApplication instance;

	public static String deviceId;
	public static String appVersion;
	
	
	public static int screenWidth = -1;
	public static int screenHeight = -1;
	public static String defaultText = "";

	public static Boolean firstLaunch = false;

	public static boolean isPaused = false;

	/**
	 * BabyStore keeps the current baby, the baby list, push ids and push details here under string
	 * keys. BabyStore.clearAll empties all of it at logout.
	 */
	public static HashMap<String, Object> sharedData = new HashMap<String, Object>();
	public static boolean logEnabled = false;
	public static boolean isUpdating = false;

	// 当前用户对象
	public static UserBean currentUser;
	
	public static int statusHeight = -1;

	private static ImageLoader imageLoader;

	// 是否本地登录
	public static boolean isLocalOnly = true;

	
	public static boolean isDevMode = false;

	public static String channelId;

	public static boolean isLoggedIn = false;

	public static ImageView bannerView;
	
	static Context appContext;
	
	private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();


	/**
	 * Returns the object that onCreate stores. A call made before that point builds a separate
	 * instance with new.
	 */
	public static BabyApplication getInstance() {
		if (instance == null) {
			instance = new BabyApplication();
		}
		return instance;
	}


	public static ImageLoader getImageLoader() {
		if (imageLoader == null) {
			synchronized (ImageLoader.class) {
				// The second check also runs setup when a loader exists but reports it is not
				// initialised.
				if (!(imageLoader != null && imageLoader.isInited())) {

					// Disk cache limit is 50 * 1024 * 1024 = 52,428,800 bytes. Threads run at
					// NORM_PRIORITY - 2 = 3. LIFO order serves the newest queued image first.
					ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
							appContext).threadPriority(Thread.NORM_PRIORITY - 2)
							.denyCacheImageMultipleSizesInMemory()
							.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
							.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
							.build();

					imageLoader = ImageLoader.getInstance();

					// Initialize ImageLoader with configuration.
					imageLoader.init(configuration);
				}
			}
		}
		return imageLoader;

	}

	public static void logoutUser() {
		currentUser = null;
		BabyStore.clearAll();

		LoadingDialog.hide();
		TitledLoadingDialog.hide();

		// The phone is read before an empty UserBean is saved and is written back afterwards, so
		// the last phone number stays in preferences after logout.
		String phone_save = PreferenceStore.getAppString(appContext,
				"phone");
		UserBean userbean = new UserBean();
		PreferenceStore.saveUser(appContext, userbean);
		PreferenceStore.putStringPref(appContext, "phone", phone_save);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: the crash handler, ScreenMetrics, getImageLoader and logoutUser all
		// read appContext.
		appContext = this;
		initCrashHandler();

		// Register the activity lifecycle callbacks:
		registerActivityLifecycleCallbacks(new AppLifecycleListener());

		ScreenMetrics.initMetrics(appContext);

		screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
		screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;

		// 设置勿扰模式
		if (PreferenceStore.getAppString(this, "disturb") != null) {
			// Only the exact value "1" skips initPush. A missing preference or any other value
			// starts push.
			if (PreferenceStore.getAppString(this, "disturb").equals("1")) {
				LogUtils.debug("DISTURB=====", "DISTURB is ON");

			} else {
				LogUtils.debug("DISTURB=====", "DISTURB is OFF");
				initPush();
			}

		} else {
			LogUtils.debug("DISTURB=====", "DISTURB is OFF");
			initPush();
		}

		// 记录程序启动时间
		sharedData.put("appstatr_time", System.currentTimeMillis());

		PreferenceStore.putBooleanPref(appContext, "hascheck", true);

		// 是否检测更新
		startService(new Intent(appContext, DownloadService.class));
		// instance is assigned only here, so getInstance returns this object only once onCreate
		// has reached this point.
		instance = this;

		deviceId = DeviceInfoUtils.getDeviceId2(appContext, "");
		appVersion = DeviceInfoUtils.getJpushAppKey(appContext);
		
		
		PushCacheUtils.ensureCacheDir();
		
		// Queues message 1001 with the device id on JPushMessageHandler, so it is handled later
		// from that handler's queue, not inline here.
		handler.sendMessage(handler.obtainMessage(1001, deviceId));
		
		
		saveUserPhone();

	}

	private void initCrashHandler() {
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(appContext);
	}

	final TagAliasCallback pushTagCallback = new TagsResultCallback(this);
	final TagAliasCallback pushAliasCallback = new AliasResultCallback(this);
	public boolean foreground;

	public boolean pushEnabled;
	
	final Handler handler = new JPushMessageHandler(this);

	// JPUSH start
	private void initPush() {

		// Debug mode is set before init. resumePush follows init so push delivery is switched on
		// even if it was stopped earlier.
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		JPushInterface.resumePush(this);

		

	}
	
	public void setForeground(boolean foreground){
		this.foreground=foreground;
	}
	
	public void setPushEnabled(boolean ise){
		pushEnabled=ise;
	}
	
	public boolean isPushEnabled(){
		return pushEnabled;
	}
	
	/**
	 * Copies the "phone" preference into sharedData under "user_phone". When that preference is
	 * absent, a lookup under an empty key is stored instead.
	 */
	public void saveUserPhone(){
		if(PreferenceStore.getAppString(appContext, "phone")!=null)
			sharedData.put("user_phone", PreferenceStore.getAppString(appContext, "phone"));
		else
		sharedData.put("user_phone", PreferenceStore.getAppString(appContext, ""));
	}

	 
}
