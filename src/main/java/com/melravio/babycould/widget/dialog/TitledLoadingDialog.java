/*
 * Shows one process-wide loading dialog held in a static field, hiding any dialog still shown. On
 * SDK 14 and up it uses an animated layout: the frame animation is restarted when the dialog is
 * built and stopped by an AnimationStopListener when it is dismissed. Older versions use a plain
 * layout. The window is stretched to the full display size and opens without window animation.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.log.LogUtils;

public class TitledLoadingDialog {

	private static Dialog dialog;

	/**
	 * Unlike LoadingDialog.hide, this keeps the field after dismissing. Any exception thrown while
	 * dismissing is logged rather than passed on.
	 */
	public static void hide() {
		if (null != dialog) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				LogUtils.e("2131558473"+e.getMessage());
			} 
		}
	}

	public static void show(Context context, String msg) {
		int sdkVersion;
		try {
			// An unparsable SDK string counts as 0 and picks the plain layout.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}

		hide();
		View view;
		LayoutInflater inflater = LayoutInflater.from(context);
		// The dialog is created before inflation so the dismiss listener can be attached inside
		// the SDK branch.
		dialog = new Dialog(context, R.style.dialog);
		if (sdkVersion >= 14) {
			// dialog in android 4.0
			view = inflater.inflate(R.layout.common_loding_with_title_layout,
					null);
			TextView lodTextView = (TextView) view.findViewById(R.id.tv_loding);
			View img = view.findViewById(R.id.img_loding_cloud);
			AnimationDrawable animationDrawable = (AnimationDrawable) img.getBackground();
			// Stops the animation on every dismissal, including a back-press cancel and a dismiss
			// from hide.
			dialog.setOnDismissListener(new AnimationStopListener(animationDrawable));
			animationDrawable.stop();
			animationDrawable.start();
			animationDrawable.setOneShot(false);
			lodTextView.setVisibility(View.GONE);
		} else {
			view = inflater.inflate(R.layout.loaddialog_item, null);
		}
		dialog.setCancelable(true);
		dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = display.getWidth();
		layoutParams.height = display.getHeight();
		dialog.getWindow().setAttributes(layoutParams);
		dialog.getWindow().setWindowAnimations(0);
		dialog.show();
	}
}
