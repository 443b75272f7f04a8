// Stand-in for the JPush SDK's JPushInterface: no push service; deliver() hands a push to the app's receiver.
package cn.jpush.android.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Starts nothing, unlike the JPush SDK, whose init starts its push service; so no push arrives
	 * here unless a test calls deliver.
	 */
	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void clearAllNotifications(Context context) {
	}

	/** Accepts every alias and tag set: answers code 0 on the main looper. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}

	/**
	 * Sends a push as the push service would: the action with the extras, category the package,
	 * to each receiver of the package that declares the action.
	 */
	public static void deliver(Context context, String action, Bundle extras) {
		String pkg = context.getPackageName();
		Intent intent = new Intent(action);
		intent.addCategory(pkg);
		intent.setPackage(pkg);
		if (extras != null) {
			intent.putExtras(extras);
		}
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
		if (receivers == null || receivers.isEmpty()) {
			context.sendBroadcast(intent);
			return;
		}
		for (ResolveInfo info : receivers) {
			Intent explicit = new Intent(intent);
			explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
			context.sendBroadcast(explicit);
		}
	}
}
