/*
 * Keeps one process-wide loading dialog in a static field. show always hides and drops any
 * previous dialog before building a new one, and hide closes it and resets the field. The window
 * is sized to the full display and shown without window animation.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;

/**
 * 单例形式的加载对话框，避免多次加载对话框出现重叠问题,带动画效果的dialog
 */
public class LoadingDialog {

	private static Dialog dialog;

	public static void hide() {
		if (null != dialog) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		dialog = null;
	}

	public static void show(Context context) {
		int sdkVersion;
		try {
			// Build.VERSION.SDK is a string. An unparsable value falls back to 0, which selects
			// the plain pre-14 layout.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		hide();

		View view;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (sdkVersion >= 14) {
			// dialog in android 4.0
			view = inflater.inflate(R.layout.clouds_logo_dialog, null);

			TextView lodTextView = (TextView) view.findViewById(R.id.tv_loding);

			View img = view.findViewById(R.id.img_loding_cloud);
			AnimationDrawable animationDrawable = (AnimationDrawable) img.getBackground();
			// Stopping before starting restarts the frame animation from its first frame, and
			// setOneShot(false) makes it loop.
			animationDrawable.stop();
			animationDrawable.start();
			animationDrawable.setOneShot(false);
			lodTextView.setVisibility(View.GONE);
		} else {
			view = inflater.inflate(R.layout.common_loading_dialog, null);
		}
		dialog = new Dialog(context, R.style.dialog);
		// A back press can cancel the dialog. The static field then keeps pointing at it until the
		// next hide or show.
		dialog.setCancelable(true);

		dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		// The default display's pixel size, e.g. 1080 by 1920, is copied into the window
		// attributes so the dialog covers the screen.
		layoutParams.width = display.getWidth();
		layoutParams.height = display.getHeight();
		dialog.getWindow().setAttributes(layoutParams);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(0);
		dialog.show();
	}
}
