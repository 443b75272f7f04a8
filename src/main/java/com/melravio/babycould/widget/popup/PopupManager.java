/*
 * Static holder for the app's popup windows: the baby user list, the bind confirmation, and the
 * data-center and track share sheets. Each show method inflates a layout, wires its buttons to
 * small listener classes in this package, builds a full-screen PopupWindow and keeps it in a
 * static field. The matching animated dismiss method plays an exit animation on the inner layout,
 * then posts a runnable that closes the window after a delay. Because all state is static, only
 * one instance of each popup is tracked at a time. The animated dismiss methods also depend on the
 * context or activity saved by the last show call.
 */
package com.melravio.babycould.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.ViewAnimator;
import com.melravio.babycould.widget.popup.adapter.UserListAdapter;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PopupManager {

	static boolean busy = false;

	static PopupWindow bindPopup;
	static RelativeLayout trackShareLayout;

	static PopupWindow trackSharePopup;

	static View userListView;
	static PopupWindow userListPopup;
	static LinearLayout userListLayout;
	static LinearLayout userListMainLayout;

	static PopupWindow dataCenterSharePopup;
	static RelativeLayout dataCenterShareLayout;

	static PopupWindow pendingSharePopup;
	static RelativeLayout pendingShareLayout;
	private static Context context;

	/**
	 * Handler created when the class loads; it posts the delayed close of the user list.
	 */
	static Handler handler = new Handler();

	private static Activity activity;
	private static ImageView avatarView;
	/**
	 * Starts true, is set false when the list is shown, and is set back to true by
	 * DismissUserListRunnable.
	 */
	static boolean userListDismissed = true;

	/**
	 * Dismiss the user list.
	 */
	public static void dismissUserList() {
		// Only the exit animation runs here; DismissUserListRunnable closes the window 200 ms
		// later. This is why activity and userListLayout must still hold the values from the last
		// showUserList.
		if (userListPopup != null) {
			Animation animation = AnimationUtils.loadAnimation(activity,
					R.anim.userlist_out);
			userListLayout.startAnimation(animation);
			handler.postDelayed(new DismissUserListRunnable(), 200);
		}

	}

	/**
	 * Show the user list.
	 *
	 * @param a
	 *            Activity
	 * @param babies
	 *            Babies to list
	 * @param parent
	 *            Parent view
	 * @param callback
	 *            Selection callback
	 * @param avatarView_
	 *            Image view handed to the opening animation
	 */
	public static void showUserList(final Activity a, final List<BabyBean> babies,
			View parent, BabySelectedListener callback, ImageView avatarView_) {
		userListView = LayoutInflater.from(a).inflate(
				R.layout.track_popwindow_userlist, null);

		// The passed avatar view is animated as the list opens, and the same view is later handed
		// to the dismiss listener.
		ViewAnimator.rotateSlideOut(a, avatarView_);

		// Loader for the baby picture: images are capped at 100x100, and a default picture is
		// shown while loading and on failure. It is handed to the item click listener.
		FinalBitmap loader = FinalBitmap.create(a)
				.configLoadingImage(R.drawable.user_default_boy)
				.configLoadfailImage(R.drawable.user_default_boy)
				.configBitmapMaxHeight(100).configBitmapMaxWidth(100);
		userListPopup = new PopupWindow(userListView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		userListPopup.setAnimationStyle(R.style.Animationnbull);
		// A background drawable is set so that touches outside the window and the back key can
		// close this focusable PopupWindow.
		userListPopup.setBackgroundDrawable(new BitmapDrawable());
		userListPopup.setOutsideTouchable(true);
		userListPopup.setFocusable(true);
		userListPopup.showAsDropDown(parent);
		// Marks the list as showing, so isUserListDismissed returns false from here on.
		userListDismissed = false;

		// initialize views.
		userListMainLayout = (LinearLayout) userListView
				.findViewById(R.id.Linear_main_userlist);
		// Kept in static fields because dismissUserList, called later from the listeners, loads
		// its animation with this activity.
		avatarView = avatarView_;
		activity = a;
		ListView userList = (ListView) userListView
				.findViewById(R.id.track_userlist_listview);
		userListLayout = (LinearLayout) userListView
				.findViewById(R.id.track_userlist_rel);

		Animation animation = AnimationUtils.loadAnimation(activity,
				R.anim.userlist_in);
		userListLayout.setAnimation(animation);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userListLayout
				.getLayoutParams();
		// More than six babies caps the panel at two thirds of the screen height so the list
		// scrolls; for example, a 1920-pixel screen gives 1280. With six or fewer, the panel wraps
		// its content.
		if (babies.size() > 6) {
			layoutParams.height = (int) (BabyApplication.screenHeight * 2.f / 3);
		} else {
			layoutParams.height = LayoutParams.WRAP_CONTENT;
		}
		userListLayout.setLayoutParams(layoutParams);
		userList.setAdapter(new UserListAdapter(a, babies));

		userList.setOnItemClickListener(new UserListItemClickListener(babies,
				a, parent, loader, callback));

		userListPopup.setTouchInterceptor(new PopupTouchInterceptor());
		userListPopup.setOnDismissListener(new UserListDismissListener(a, avatarView_));
		// A click that reaches the root view, rather than a list row, starts the animated close.
		userListView.setOnClickListener(new DismissUserListClickListener());
	}

	public static void showBindPopup(Context context, View parent,
			String label, String buttonLabel, final BindConfirmCallback callback) {
		// Any earlier bind popup is closed first, so bindPopup always refers to the one window on
		// screen.
		dismissBindPopup();

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.more_bind, null);
		((TextView) rootView.findViewById(R.id.title_bind_pop)).setText(label);
		TextView btnBind = (TextView) rootView.findViewById(R.id.dialog_ok);
		btnBind.setText(buttonLabel);

		rootView.findViewById(R.id.dialog_cancel).setOnClickListener(new DismissBindPopupListener());
		// Confirm closes the popup and then runs the callback; cancel only closes it.
		btnBind.setOnClickListener(new BindConfirmClickListener(callback));

		bindPopup = new PopupWindow(rootView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		bindPopup.setBackgroundDrawable(new BitmapDrawable());
		bindPopup.setOutsideTouchable(true);
		bindPopup.setFocusable(true);
		bindPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public static void showDataCenterShare(Context context, View parent,
			final ShareCallback callback) {
		// Stored for dismissDataCenterShare, which loads its exit animation with this context.
		PopupManager.context = context;

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.datacenter_share_popwindow_new_test, null);
		dataCenterShareLayout = (RelativeLayout) rootView.findViewById(R.id.datacenter_relativelayout_main);
		// A tap on the root view around the sheet starts the animated close.
		rootView.setOnClickListener(new DismissDataCenterShareListener());

		ImageView qqShareImage = (ImageView) rootView.findViewById(R.id.two_QQ_image);
		qqShareImage.setOnClickListener(new DataCenterQqShareListener(callback));
		ImageView qqzoneShareImage = (ImageView) rootView.findViewById(R.id.two_QQ_zone);
		qqzoneShareImage.setOnClickListener(new DataCenterQzoneShareListener(callback));
		ImageView weixinShareImage = (ImageView) rootView.findViewById(R.id.two_weixin_image);
		weixinShareImage.setOnClickListener(new DataCenterWeixinShareListener(callback));
		ImageView messageShareImage = (ImageView) rootView.findViewById(R.id.two_message_image);
		messageShareImage.setOnClickListener(new DataCenterMessageShareListener(callback));
		Button cancelButton = (Button) rootView.findViewById(R.id.two_cancel_button);
		cancelButton.setOnClickListener(new DataCenterCancelListener(callback));
		ImageView sinaShareImage = (ImageView) rootView.findViewById(R.id.two_sina_image);
		sinaShareImage.setOnClickListener(new SinaShareClickListener(callback));
		ImageView tengxunShareImage = (ImageView) rootView.findViewById(R.id.two_tengxun_image);
		tengxunShareImage.setOnClickListener(new TengxunShareClickListener(callback));

		dataCenterSharePopup = new PopupWindow(rootView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dataCenterSharePopup.setBackgroundDrawable(new BitmapDrawable());
		// Outside touches do not close the share sheet; the buttons and the root click listener
		// do.
		dataCenterSharePopup.setOutsideTouchable(false);
		dataCenterSharePopup.setFocusable(true);
		dataCenterSharePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.share_in);
		// The entry animation is attached to the inner layout only, so the sheet content slides in
		// within the full-screen window.
		dataCenterShareLayout.setAnimation(animation);
	}

	public static void showTrackShare(Context context, View parent,
			final TrackShareListener callback) {
		// Any pending share overlay is closed first; that overlay is a separate window from
		// trackSharePopup.
		dismissShareOverlay();

		// Stored for dismissTrackShare, which loads its exit animation with this context.
		PopupManager.context = context;

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.track_share_popwindow, null);
		trackShareLayout = (RelativeLayout) rootView.findViewById(R.id.two_relativelayout_main);
		rootView.setOnClickListener(new DismissTrackShareListener());

		ImageView qqShareImage = (ImageView) rootView.findViewById(R.id.two_QQ_image);
		qqShareImage.setOnClickListener(new TrackQqShareListener(callback));

		ImageView weixinShareImage = (ImageView) rootView.findViewById(R.id.two_weixin_image);
		weixinShareImage.setOnClickListener(new TrackWeixinShareListener(callback));

		ImageView messageShareImage = (ImageView) rootView.findViewById(R.id.two_message_image);
		messageShareImage.setOnClickListener(new TrackMessageShareListener(callback));

		Button cancelButton = (Button) rootView.findViewById(R.id.two_cancel_button);
		cancelButton.setOnClickListener(new TrackCancelListener(callback));

		if (trackSharePopup == null)
			trackSharePopup = new PopupWindow(rootView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		trackSharePopup.setBackgroundDrawable(new BitmapDrawable());
		trackSharePopup.setOutsideTouchable(false);
		trackSharePopup.setFocusable(true);
		trackSharePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.share_in);
		trackShareLayout.setAnimation(animation);
	}

	/**
	 * Closes at once, without the exit animation and delay used for the share sheets and the user
	 * list.
	 */
	public static void dismissBindPopup() {
		if (bindPopup != null) {
			bindPopup.dismiss();
			bindPopup = null;
		}
	}

	/**
	 * The exit animation plays now, and DismissTrackShareRunnable is posted on a new Handler to
	 * run 400 ms later.
	 */
	public static void dismissTrackShare() {
		if (trackSharePopup != null) {

			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.calendar_out_2);
			trackShareLayout.startAnimation(animation);
			new Handler().postDelayed(new DismissTrackShareRunnable(),400);
		}
	}

	/**
	 * False when no window is held; otherwise the window's own showing state.
	 */
	public static boolean isDataCenterShareShowing() {
		return dataCenterSharePopup == null ? false : dataCenterSharePopup
				.isShowing();
	}

	/**
	 * Same animate-then-close pattern, with the runnable posted 100 ms after the animation starts.
	 */
	public static void dismissDataCenterShare() {
		if (dataCenterSharePopup != null) {
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.calendar_out_2);
			dataCenterShareLayout.startAnimation(animation);
			Handler handler = new Handler();
			handler.postDelayed(new DismissDataCenterShareRunnable(), 100);
		}
	}

	/**
	 * Same pattern with a 400 ms delay, using the context saved by the last share show call.
	 */
	public static void dismissShareOverlay() {
		if (pendingSharePopup != null) {
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.calendar_out_2);
			pendingShareLayout.startAnimation(animation);
			new Handler().postDelayed(new DismissShareOverlayRunnable(), 400);
		}
	}

	/**
	 * Return true if the user list is not showing.
	 */
	public static boolean isUserListDismissed() {
		return userListDismissed;
	}
}
