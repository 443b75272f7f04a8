/*
 * Sends a broadcast that carries only the given action and no extras, as the app's refresh
 * notifications use.
 */
package com.melravio.babycould.base.broadcasts;

import android.content.Context;
import android.content.Intent;

/**
 *广播消息快速发送帮助类
*/
public class BroadcastHelper {

	public static void sendBroadcast(Context context, String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		context.sendBroadcast(intent);
	}

}
