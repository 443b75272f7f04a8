/*
 * Gives AddBabyActivity the shared camera-or-gallery avatar actions, launched from that activity
 * unchanged.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.system.AvatarPickListener;

/**
 * 宝贝头像设置: 同 AvatarPickListener; AddBabyActivity crops the picture.
 */
class AvatarPickCallback extends AvatarPickListener {

	AvatarPickCallback(AddBabyActivity activity) {
		super(activity);
	}
}
