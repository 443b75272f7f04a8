/*
 * Routes the app's custom broadcast actions, plus the system close-dialogs action, to the matching
 * BabyMessageListener method. Each action string maps to one callback, and the extras pass through
 * unchanged. Actions that are not listed are dropped. The strings must match the ones that
 * PushMessageReceiver and BabyListCallback send through BroadcastHelper.
 */
package com.melravio.babycould.base.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melravio.babycould.log.LogUtils;

/**
 * 消息广播接收器
 * 
 * <p>负责广播消息的分发</p>
 * @see BroadcastReceiver
*/
public class MessageBroadcastReceiver extends BroadcastReceiver {

	/**
	 * The target of every dispatch, set only by the one-argument constructor.
	 */
	private BabyMessageListener listener;
	public MessageBroadcastReceiver(){
	}
	public MessageBroadcastReceiver(BabyMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		final Bundle extras = intent.getExtras();

		// This action uses a different prefix from the other app actions, so its senders must use
		// this exact string.
		if (action.equals("com.example.app.babyid.change")) {
			listener.onBabyIdChanged(extras);
		} else if (action.equals("com.melravio.babycoulds.action.babyadd")) {
			listener.onBabyAdded(extras);
		} else if (action.equals("com.melravio.babycoulds.action.babydel")) {
			listener.onBabyDeleted(extras);
		} else if (action.equals("com.melravio.babycoulds.action.babyswitch")) {
			listener.onBabySwitched(extras);
		} else if (action.equals("com.melravio.babycoulds.action.track.addtrack")) {
			listener.onTrackAdded(extras);
		} else if (action.equals("com.melravio.babycoulds.action.track.addcomment")) {
			listener.onCommentAdded(extras);
		} else if (action.equals("com.melravio.babycoulds.action.track.addlike")) {
			listener.onLikeAdded(extras);
		} else if (action.equals("com.melravio.babycoulds.action.msg")) {
			listener.onMsg(extras);
		} else if (action.equals("com.melravio.babycoulds.action.msg.message")) {
			listener.onMsgMessage(extras);
		} else if (action.equals("com.melravio.babycoulds.action.comments")) {
			listener.onComments(extras);
		} else if (action.equals("com.melravio.babycoulds.action.changeshoework2shoelist")) {
			listener.onShoeWorkChanged(extras);
		} else if (action.equals("com.melravio.babycoulds.action.comments.trackmap")) {
			listener.onCommentsTrackMap(extras);
		} else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			// The system puts the cause of the dismissal under the reason extra. Only homekey is
			// forwarded to onHomeKey; recent-apps and other reasons are only logged.
			String reason = intent.getStringExtra("reason");
			LogUtils.logPair("intent=" + intent.getExtras(), "--reason=" + reason);
			if (reason != null
					&& listener != null
					&& reason.equals("homekey"))
				listener.onHomeKey(extras);
		} else if (action.equals("com.melravio.babycoulds.action.comments.trackdetail")) {
			listener.onCommentsTrackDetail(extras);

		} else if (action.equals("com.melravio.babycoulds.action.update.all_data")) {
			listener.onAllDataUpdated(extras);

		} else if (action.equals("com.melravio.babycoulds.action.update.babylist_data")) {
			// Sent by BabyListCallback once a baby-list reply with flag 1 has been stored.
			listener.onBabyListUpdated(extras);
		}
	}

}
