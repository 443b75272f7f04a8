/*
 * Handles the server's check-in reply for a SignInDialog. A flag of 1 counts as success: the
 * response is cast to SignBean and the days, level, coins and today's date are cached in
 * preferences. The listener is then told true, the result layout shows the streak and coins, and
 * the user's coin total and the coins label are updated. Flag 11011 shows the already-checked
 * layout and also reports true. Any other flag shows a toast with the server message, reports
 * false and shows the failure layout.
 */
package com.melravio.babycould.widget.popup;

import android.view.View;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.api.CheckinListener;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.SignBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PreferenceStore;

class SignInResponseListener implements CheckinListener {

	final SignInDialog signInDialog;

	final View checkingLayout;
	final View alreadyCheckedLayout;
	final View resultLayout;
	final View failLayout;

	SignInResponseListener(SignInDialog signInDialog, View checkingLayout,
			View alreadyCheckedLayout, View resultLayout, View failLayout) {
		this.signInDialog = signInDialog;
		this.checkingLayout = checkingLayout;
		this.alreadyCheckedLayout = alreadyCheckedLayout;
		this.resultLayout = resultLayout;
		this.failLayout = failLayout;
	}

	@Override
	public void onResponse(ResponseBean responseBean) {
		if (responseBean.flag == 1) {
			try {
				SignBean signBean = (SignBean) responseBean;
				signInDialog.checkinDays = signBean.getCheckindays();
				signInDialog.level = signBean.getLevel();
				String coins = signBean.getCoins();

				// update checkin count result into cache.
				PreferenceStore.putStringPref(signInDialog.context, "level",
						signInDialog.level);
				PreferenceStore.putStringPref(signInDialog.context,
						"checkindays", signInDialog.checkinDays);
				// Cached total = stored coins plus today's coins; for example, "120" stored and
				// "5" earned saves "125". A value that is not numeric throws, and the catch below
				// handles it.
				int cached_coins = Integer.valueOf(
						PreferenceStore.getAppString(signInDialog.context,
								"coins")).intValue()
						+ Integer.valueOf(coins).intValue();
				PreferenceStore.putStringPref(signInDialog.context, "coins",
						"" + cached_coins);

				// The date is formatted from the current time in whole seconds.
				String date = DateUtils2.formatTimestampDate(""
						+ System.currentTimeMillis() / 1000L);
				PreferenceStore.putStringPref(signInDialog.context,
						"checkintime", date);

				ActivityUiUtils.showToast(signInDialog.context, "签到成功");
				signInDialog.listener.onSignInResult(true);

				checkingLayout.setVisibility(View.GONE);
				alreadyCheckedLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				failLayout.setVisibility(View.GONE);

				((TextView) resultLayout.findViewById(R.id.tv_checkdays))
						.setText("已连续签到" + signInDialog.checkinDays + "天");
				((TextView) resultLayout.findViewById(R.id.tv_cosins))
						.setText("今日签到获得" + coins + "枚云币");

				// The label's total is built from currentUser's coins plus today's coins,
				// separately from the cached total above.
				int cash = Integer
						.parseInt(BabyApplication.currentUser.getCoins())
						+ Integer.parseInt(coins);
				if (BabyApplication.currentUser != null)
					BabyApplication.currentUser.setCoins(cash + "");
				PreferenceStore.saveUser(signInDialog.context,
						BabyApplication.currentUser);
				signInDialog.coinsView.setText(" 云币  " + cash + "  枚");
				// Returning here skips the flag checks below; otherwise a success would also reach
				// the failure branch, because 1 is not 11011.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (responseBean.flag == 11011) {
			signInDialog.listener.onSignInResult(true);
			checkingLayout.setVisibility(View.GONE);
			alreadyCheckedLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.GONE);
		} else {
			ActivityUiUtils.showToast(signInDialog.context, responseBean.msg);
			signInDialog.listener.onSignInResult(false);

			checkingLayout.setVisibility(View.GONE);
			alreadyCheckedLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE);
		}
	}

}
