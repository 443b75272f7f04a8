/*
 * Lists one callback for each broadcast action that MessageBroadcastReceiver routes, and each one
 * receives the Intent's extras. Only the home-key callback comes from a system action:
 * ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey.
 */
package com.melravio.babycould.base.broadcasts;

import android.os.Bundle;

/**
 * 宝贝消息监听器
 * 
 * <p>列出了可能的有效广播</p>
*/
public interface BabyMessageListener {
	void onBabyIdChanged(Bundle extras);
	void onBabyAdded(Bundle extras);
	void onBabyDeleted(Bundle extras);
	void onBabySwitched(Bundle extras);

	void onTrackAdded(Bundle extras);
	void onCommentAdded(Bundle extras);
	void onLikeAdded(Bundle extras);

	void onMsg(Bundle extras);
	void onMsgMessage(Bundle extras);

	void onComments(Bundle extras);
	void onShoeWorkChanged(Bundle extras);
	void onCommentsTrackMap(Bundle extras);
	void onHomeKey(Bundle extras);
    void onCommentsTrackDetail(Bundle extras);
    void onAllDataUpdated(Bundle extras);

	void onBabyListUpdated(Bundle extras);
}
