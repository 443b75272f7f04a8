/*
 * Turns each start request that carries a non-empty "data" string extra into a notification with a
 * custom layout, and follows it with a vibration. Every notification uses id 0, so a new message
 * replaces the one already shown, and onDestroy cancels id 0 to clear it.
 */
package com.melravio.babycould.base.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.melravio.babycould.R;

/**
 * 显示通知
 * 
 */
public class MessageCenterService extends Service{
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;
	
	/**
	 * Fetched the first time vibrate runs and reused on later calls.
	 */
	private Vibrator vibrator;
	private void vibrate() {
		if(vibrator == null)
			vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		
		long[] pattern = {100, 50, 50, 50, 50}; 
		// A repeat index of -1 plays the pattern once without looping.
		vibrator.vibrate(pattern, -1);
		vibrator.vibrate(200);
	}
	
	private void showNotification(String content) {
		// The notification layout is supplied through RemoteViews, and its content_tv view gets
		// the message text.
		notification = new Notification(R.drawable.icon_80, "", System.currentTimeMillis() + 10000);
		notification.flags = Notification.FLAG_SHOW_LIGHTS;
		
		remoteViews = new RemoteViews(getPackageName(), R.layout.common_notification_msg_layout);
		notification.contentView  = remoteViews;	
		
        remoteViews.setTextViewText(R.id.content_tv, content);
        
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 is fixed, so a second message overwrites the first rather than stacking beside it.
        notificationManager.notify(0, notification);
        
		// 添加震动 提示用户
		vibrate();
	}
	
	private void cancelNotification() {
		// The manager is fetched again here, so cancelling works even if no notification was ever
		// shown.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(0);
	}
	
	
	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException();
	}
	
	
	@Override
	public void onDestroy() {
		cancelNotification();
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent or an empty or missing "data" extra leaves the notification state
		// unchanged.
		if(intent != null){
			String data = intent.getStringExtra("data");
			if(!TextUtils.isEmpty(data)){
				showNotification(data);
			}
		}
	}

}
