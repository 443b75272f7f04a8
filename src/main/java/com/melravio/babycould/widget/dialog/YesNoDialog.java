/*
 * Builds a two-button confirm dialog held in static fields. The blue ok button and the cancel
 * button each pass a fixed string to the YesNoCallback and then close the dialog. The dialog is
 * returned unshown for the caller to show. An outside touch or back press also closes it, with no
 * callback.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;

public class YesNoDialog {
	static TextView okView;
	static Dialog dialog;

	public static Dialog showYesNoDialog(Context ctx,
			final YesNoCallback callback) {
		View view = LayoutInflater.from(ctx).inflate(
				R.layout.me_rel_isrelatives_dialog, null);
		okView = (TextView) view.findViewById(R.id.dialog_ok);
		okView.setTextColor(ctx.getResources().getColor(R.color.app_color_blue));
		okView.setOnClickListener(new YesClickListener(callback));
		TextView noView = (TextView) view.findViewById(R.id.dialog_cancel);
		noView.setOnClickListener(new NoClickListener(callback));

		dialog = new Dialog(ctx, R.style.relativesDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * Used by the two click listeners. The field keeps the dismissed dialog, and showYesNoDialog
	 * replaces it without closing the old one first.
	 */
	static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
