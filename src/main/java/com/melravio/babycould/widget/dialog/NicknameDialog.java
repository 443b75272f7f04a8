/*
 * Builds a nickname-input dialog in static fields. It has an edit field with a length limit, a
 * title, a grid whose adapter is given the edit field, and confirm and cancel buttons. The confirm
 * button starts gray. Typing is watched by an InputWatcher, and the confirm click goes to a
 * SubmitClickListener holding the given listener. The dialog is returned unshown, so the caller
 * must show it.
 */
package com.melravio.babycould.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.EditTextBinder;
import com.melravio.babycould.widget.grid.RelativeGridAdapter;

public class NicknameDialog {
	/**
	 * Package-visible static fields, overwritten on each call to showNicknameDialog.
	 */
	static EditText input;
	static TextView titleView;
	static TextView confirmView;
	static Dialog dialog;

	public static Dialog showNicknameDialog(Context context,
			final OnTextSubmitListener l, String title) {
		// Closes any dialog from a previous call first. The field is not nulled here, so
		// dismissDialog may run again on an already dismissed dialog.
		dismissDialog();
		View view = LayoutInflater.from(context).inflate(
				R.layout.common_choose_nike_dialog, null);
		input = (EditText) view
				.findViewById(R.id.edt_relative_dialog_input);
        titleView = (TextView) view
                .findViewById(R.id.tv_relatives_dialog_title);
        titleView.setText(title);

        confirmView = (TextView) view.findViewById(R.id.dialog_ok);
        confirmView.setTextColor(context.getResources().getColor(R.color.relativesofchild));

		RelativeGridAdapter adapter = new RelativeGridAdapter(context, input);
		input.addTextChangedListener(new InputWatcher(context));
		
		TextView cancelView = (TextView) view.findViewById(R.id.dialog_cancel);
		cancelView.setTextColor(context.getResources().getColor(R.color.app_color_black));
		cancelView.setOnClickListener(new DismissClickListener());
		
		EditTextBinder.bindLengthLimit(input);
		confirmView.setOnClickListener(new SubmitClickListener(l));
		
		GridView nGridView = (GridView) view
				.findViewById(R.id.gridView_relativasDialog_nick);
		nGridView.setAdapter(adapter);

		dialog = new Dialog(context, R.style.relativesDialog);
		// Unlike the dialogs CommonDialog builds, this one closes on an outside touch.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return dialog;
	}

	/**
	 * Hides the keyboard for the current input before dismissing. It does nothing when no dialog
	 * has been built yet.
	 */
	static void dismissDialog() {
		if (dialog != null) {
			ActivityUiUtils.hideKeyboardIfActive(input);
			dialog.dismiss();
		}
	}
	
}
