/*
 * Gives UserInfoActivity the shared camera-or-gallery avatar actions with no added behavior.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.system.AvatarPickListener;

/**
 * 用户头像设置对话框: 同 AvatarPickListener
 */
class AvatarDialogListener extends AvatarPickListener {

	AvatarDialogListener(UserInfoActivity activity) {
		super(activity);
	}
}
