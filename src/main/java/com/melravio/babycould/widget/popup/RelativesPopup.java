/*
 * Confirmation popup for one relative: it shows the relative's name, nickname and picture. It then
 * asks whether to grant or revoke guardian status, depending on the contact's ishost value. The
 * chosen direction is stored in the static grantGuardian field, which ConfirmRelativesListener
 * reads when OK is pressed. Only the most recently shown popup's choice is therefore reported.
 */
package com.melravio.babycould.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.RelativesBean;
import com.melravio.babycould.widget.views.CircularImage;

public class RelativesPopup {

	private static PopupWindow popupWindow;

	/**
	 * Set by showPopup: true means that pressing OK asks to grant the role, and false means that
	 * it asks to revoke it.
	 */
	static boolean grantGuardian = false;

	public static void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	public static void showPopup(Context context, View parent,
			RelativesBean contact, GrantResultListener resultListener) {
		// Closing any previous popup first keeps popupWindow pointing at the one visible window.
		dismiss();

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.me_relatives_pop_windows, null);

		// Prepare the contact info
		((TextView) rootView.findViewById(R.id.callname)).setText(contact
				.getName());
		((TextView) rootView.findViewById(R.id.nick)).setText("("
				+ contact.getNick() + ")");
		TextView grantText = (TextView) rootView.findViewById(R.id.seted);
		CircularImage avatarView = (CircularImage) rootView
				.findViewById(R.id.img_relhead);
		// A null or empty picture URL skips image loading and leaves the layout's own image in
		// place.
		if (contact.getRel_pic() != null && !contact.getRel_pic().equals("")) {
			BabyApplication.getImageLoader().displayImage(contact.getRel_pic(),
					avatarView);
		}
		grantGuardian = false;
		// An ishost of "1" or "5" shows the revoke prompt in a pink-red colour and leaves
		// grantGuardian false. Any other value shows the grant prompt in the app's blue and sets
		// it to true.
		if (contact.getIshost().equals("1")
				|| contact.getIshost().equals("5")) {
			grantText.setText("取消监护人资格？");
			grantText.setTextColor(Color.parseColor("#ff7b8a"));
			grantGuardian = false;
		} else {
			grantGuardian = true;
			grantText.setText("授予监护人资格？");
			grantText.setTextColor(context.getResources().getColor(R.color.app_color_blue));
		}

		// Add listeners
		rootView.findViewById(R.id.dialog_cancel).setOnClickListener(new DismissRelativesPopupListener());
		rootView.findViewById(R.id.dialog_ok).setOnClickListener(
				new ConfirmRelativesListener(resultListener));

		popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
