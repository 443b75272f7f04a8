/*
 * Daily check-in dialog. show stores the caller's context, listener and coins label, inflates the
 * layout and, unless the caller says the user has already signed in, sends a check-in request with
 * the stored token. Four sibling layouts (checking, result, failure and already checked) are
 * toggled so that exactly one is visible. setupContent sets the first layout, and
 * SignInResponseListener switches to the final one when the server answers. That listener also
 * reads and writes this object's package-visible fields, so show must set them before setupContent
 * runs.
 */
package com.melravio.babycould.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.CheckinRequest;
import com.melravio.babycould.utils.PreferenceStore;

public class SignInDialog {

	private Dialog dialog;
	boolean alreadySignedIn;

	Context context;
	TextView coinsView;
	SignInResultListener listener;

	/**
	 * Filled in by SignInResponseListener from a successful response.
	 */
	String checkinDays, level;

	/**
	 * Sets up the dialog content and starts the check-in request if not yet signed in.
	 */
	private void setupContent(View v) {
		View checkingLayout = v.findViewById(R.id.lin_ischecking);
		View checkinFinishedLayout = v
				.findViewById(R.id.lin_check_result);
		View checkinFailLayout = v.findViewById(R.id.lin_check_f);
		View alreadyCheckinLayout = v.findViewById(R.id.lin_hadchecked);

		v.findViewById(R.id.dialog_close).setOnClickListener(new SignInDialogCloseListener(this));

		// Not signed in yet: only the progress layout is shown and the request is sent; the
		// response listener swaps the layouts later.
		if (!alreadySignedIn) {
			checkingLayout.setVisibility(View.VISIBLE);
			alreadyCheckinLayout.setVisibility(View.GONE);
			checkinFinishedLayout.setVisibility(View.GONE);
			checkinFailLayout.setVisibility(View.GONE);
			// A new Volley queue is created on each call; the token comes from app preferences
			// under the key "token".
			RequestQueue queue = Volley.newRequestQueue(context);
			CheckinRequest signin = new CheckinRequest(context, queue,
					new SignInResponseListener(this, checkingLayout,
							alreadyCheckinLayout, checkinFinishedLayout,
							checkinFailLayout));
			signin.checkIn(PreferenceStore.getAppString(context, "token"));
		} else {
			checkingLayout.setVisibility(View.GONE);
			alreadyCheckinLayout.setVisibility(View.VISIBLE);
			checkinFinishedLayout.setVisibility(View.GONE);
			checkinFailLayout.setVisibility(View.GONE);
		}
	}

	public void show(Context context, boolean alreadySignedIn,
			SignInResultListener listener, TextView coinsView) {
		this.context = context;
		this.alreadySignedIn = alreadySignedIn;
		this.coinsView = coinsView;
		this.listener = listener;

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.me_daysign_dialog, null);
		// Runs before the Dialog exists and relies on the fields just assigned, so the request can
		// go out before the dialog is shown.
		setupContent(rootView);

		dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(true);
		dialog.setContentView(rootView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// The window is stretched to the full display width and height so the layout covers the
		// screen.
		LayoutParams lp = dialog.getWindow().getAttributes();
		// 设置显示的宽度
		lp.width = display.getWidth();
		lp.height = display.getHeight();
		dialog.getWindow().setAttributes(lp);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.setCanceledOnTouchOutside(true);
		// Resource id 0 means the window plays no open or close animation.
		dialogWindow.setWindowAnimations(0);
		dialog.show();
	}

	public boolean isShowing() {
		return dialog == null ? false : dialog.isShowing();
	}

	/**
	 * Nulling the dialog makes isShowing report false and makes a second dismiss do nothing.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
