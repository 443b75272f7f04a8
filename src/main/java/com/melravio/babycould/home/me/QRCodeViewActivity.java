/*
 * Shows the user's QR code, built from the "user_qr" preference, as a bitmap sized to 80% of the
 * screen width, and lets the user save and share it. onCreate binds views and the shared click
 * listener in initJPush, then generateQrCode builds the image, or finishes the activity if no text
 * is stored. saveQrCode writes the bitmap to external storage and opens the share popup only if
 * the file exists afterward. Activity results go to ShareController, and the activity owns
 * qrBitmap and recycles it on regeneration and on destroy.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.share.ShareController;
import com.melravio.babycould.utils.ImageUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.utils.SharePopupWindow;
import com.melravio.babycould.widget.zxing.core.QrCodeEncoder;

import java.io.File;
import java.io.IOException;

public class QRCodeViewActivity extends BaseFragmentActivity {

	private ImageView qrImageView;
	private View contentView;
	private Button sendButton;
	private Bitmap qrBitmap;
	private String qrCodeText;
	private View bottomLayout;
	ShareController shareHandler;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		shareHandler.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_qrcode_display_activity);
		initJPush();
		generateQrCode();
	}

	public void initJPush() {
		sendButton = (Button) findViewById(R.id.send_btn);
		contentView = findViewById(R.id.content);
		qrImageView = (ImageView) findViewById(R.id.qr_iv);
		bottomLayout = findViewById(R.id.bottom_layout);
		QRCodeClickListener clickListener = new QRCodeClickListener(this);
		contentView.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
	}

	public void generateQrCode() {
		// shareHandler is created before the text check, so onActivityResult has a controller even
		// when the activity then finishes.
		shareHandler = new ShareController(activityContext, null);
		qrCodeText = PreferenceStore.getAppString(this, "user_qr");
		LogUtils.debug("========================" + qrCodeText);
		if (!TextUtils.isEmpty(qrCodeText)) {
			// For example, a screen 1080 px wide gives qrSize = (int) 864.0 = 864.
			int qrSize = (int) (activityContext.getResources().getDisplayMetrics().widthPixels * 0.8);
			// Any earlier bitmap is recycled before it is replaced, so calling this again does not
			// hold two bitmaps.
			if (qrBitmap != null && !qrBitmap.isRecycled()) {
				qrBitmap.recycle();
				qrBitmap = null;
			}
			qrBitmap = QrCodeEncoder.createQrCodeBitmap(qrCodeText, qrSize);
			qrImageView.setImageBitmap(qrBitmap);
		} else {
			this.finish();
		}
	}

	public void saveQrCode() {
		// Does nothing while no code bitmap exists.
		if (qrBitmap != null) {
			File sdFile = new File(Environment.getExternalStorageDirectory() + AppConstants.twoDimensionPath);
			// An existing file is replaced with the current code. The share popup only opens if the
			// file exists after this step.
			if (sdFile.exists()) {
				sdFile.delete();
			}
			if (!sdFile.exists()) {
				try {
					ImageUtils.saveBitmap(Environment.getExternalStorageDirectory() + AppConstants.twoDimensionPath,
							qrBitmap);
				} catch (IOException e) {
					// A write failure is only printed; the exists check below decides what happens
					// next.
					e.printStackTrace();
				}
			}
			if (!sdFile.exists()) {
				LogUtils.debug(" generate Qr code faild");
			} else {
				SharePopupWindow.show(activityContext, bottomLayout, new QRCodeShareListener(this));
			}
		}
	}

	/**
	 * Back finishes the activity. false is returned for every key, and super is never called.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// The bitmap is recycled before super.onDestroy and set to null, so it is not used again.
		if (qrBitmap != null) {
			qrBitmap.recycle();
			qrBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
