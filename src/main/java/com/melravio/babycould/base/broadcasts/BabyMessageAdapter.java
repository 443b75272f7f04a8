/*
 * Gives every BabyMessageListener callback an empty body, so a subclass overrides only the
 * broadcasts it needs and ignores the rest. MessageBroadcastReceiver calls these methods with the
 * received Intent's extras, which are null when the broadcast carries none.
 */
package com.melravio.babycould.base.broadcasts;

import android.os.Bundle;

/**
 * 宝贝消息适配器
 * <p>
 * 用于简化重载某个消息时但又不想实现其它消息的麻烦的适配类
 * </p>
 * 
 * @see BabyMessageListener
 */
public abstract class BabyMessageAdapter implements BabyMessageListener {
	@Override
	public void onBabyIdChanged(Bundle extras) {
	}

	@Override
	public void onBabyDeleted(Bundle extras) {
	}

	@Override
	public void onBabySwitched(Bundle extras) {
	}

	@Override
	public void onTrackAdded(Bundle extras) {
	}

	@Override
	public void onCommentAdded(Bundle extras) {
	}

	@Override
	public void onBabyAdded(Bundle extras) {
	}

	@Override
	public void onLikeAdded(Bundle extras) {
	}

	@Override
	public void onMsg(Bundle extras) {
	}

	@Override
	public void onMsgMessage(Bundle extras) {
	}

	@Override
	public void onComments(Bundle extras) {
	}

	@Override
	public void onShoeWorkChanged(Bundle extras) {
	}

	@Override
	public void onCommentsTrackMap(Bundle extras) {
	}

	@Override
	public void onHomeKey(Bundle extras) {
	}

    @Override
    public void onCommentsTrackDetail(Bundle extras) {
    }

    @Override
    public void onAllDataUpdated(Bundle extras) {
    }

	/**
	 * Reached for the babylist_data broadcast that BabyListCallback sends after a baby-list reply.
	 */
	@Override
	public void onBabyListUpdated(Bundle extras) {

	}

}
