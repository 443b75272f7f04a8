package com.melravio.babycould.home.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.DialogCallback;

import java.io.File;

/**
 * 头像设置: "拍照" (the dialog's cancel side) takes a photo into temp.jpg under request 1, "相册"
 * (its confirm side) picks an image under request 2; AddBabyActivity crops either.
 */
class AvatarPickCallback implements DialogCallback {
	final AddBabyActivity activity;

	AvatarPickCallback(AddBabyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg")));
		ActivityUiUtils.startActivityForResultWithAnim(activity, intent, 1);
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		ActivityUiUtils.startActivityForResultWithAnim(activity, intent, 2);
	}
}
