/*
 * Logs screen-on, screen-off, unlock and close-system-dialogs broadcasts. Only the screen-off
 * branch changes state: it sets BabyApplication.isDevMode to true, and nothing here sets it back
 * to false. Any other action is ignored.
 */
package com.melravio.babycould.base.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.log.LogUtils;

/**
 * 系统事件接收器
 * <p>处理开屏、锁屏、解锁及关闭系统对话框</p>
 * @see BroadcastReceiver
 * @see Intent
*/
public class DeviceOperationBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action=intent.getAction();
		if (Intent.ACTION_SCREEN_ON.equals(action)) {
			LogUtils.debug("DeviceOperationBroadcastReceiver", "screen on");
		}else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			LogUtils.debug("DeviceOperationBroadcastReceiver", "screen off");
			BabyApplication.isDevMode = true;
		}else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			LogUtils.debug("DeviceOperationBroadcastReceiver", "screen unlock");
		}else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {		
			LogUtils.debug("DeviceOperationBroadcastReceiver", " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
		}
	}
}
