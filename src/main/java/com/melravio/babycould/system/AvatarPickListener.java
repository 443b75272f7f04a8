/*
 * Maps the dialog's two buttons to image sources and starts each for a result on the held
 * activity. Cancel opens the camera with request code 1; confirm opens the gallery picker with
 * code 2. The activity's result handling must tell the two codes apart.
 */
package com.melravio.babycould.system;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.DialogCallback;

/**
 * 头像设置对话框: "拍照" 拍到 temp.jpg (请求 1), "相册" 选图 (请求 2), 之后都去裁剪 (请求 3)
 */
public class AvatarPickListener implements DialogCallback {
	final Activity activity;

	public AvatarPickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full picture to temp.jpg at the external storage
		// root, so that file must be read afterwards; each new shot overwrites it.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
		ActivityUiUtils.startActivityForResultWithAnim(activity, intent, 1);
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		ActivityUiUtils.startActivityForResultWithAnim(activity, intent, 2);
	}
}
