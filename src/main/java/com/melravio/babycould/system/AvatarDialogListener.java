/*
 * Gives RegisterActivity the shared camera-or-gallery avatar actions unchanged.
 */
package com.melravio.babycould.system;

/**
 * 注册页头像设置对话框: 同 AvatarPickListener
 */
class AvatarDialogListener extends AvatarPickListener {

	AvatarDialogListener(RegisterActivity activity) {
		super(activity);
	}
}
