/*
 * Routes taps on the add-relative screen to AddRelativeActivity by view id and holds no state of
 * its own. The yes/no dialog it builds is kept on the activity and reused.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.home.common.CaptureActivity;
import com.melravio.babycould.home.common.ContactsActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.YesNoDialog;

class AddRelativeClickListener implements View.OnClickListener {
	
	final AddRelativeActivity activity;

	AddRelativeClickListener(AddRelativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_base_left:
		case R.id.finish_tv:
			activity.closeAllActivities();
			break;

		case R.id.rel_base_right:// 二维码扫描
			Intent intent = new Intent(activity.activityContext, CaptureActivity.class);
			// The action string marks this scan as adding a relative, and the scan result comes
			// back to the activity under request code 514.
			intent.setAction("add_new_relative");
			ActivityUiUtils.startActivityForResultWithAnim(activity, intent, 514);
			break;

		case R.id.rel_regist_phone:
			activity.showRelationPicker();
			break;

		case R.id.rel_regist_password:
			// The dialog is built only on the first tap, so later taps reuse the same dialog and
			// its RelativePhoneCallback.
			if (null == activity.alertDialog) {
				activity.alertDialog = YesNoDialog.showYesNoDialog(activity.activityContext, new RelativePhoneCallback(this));
			}
			activity.alertDialog.show();
			break;

		case R.id.relative_conteat_iv:
			Intent intent2 = new Intent(activity.activityContext, ContactsActivity.class);
			// The contact picker's result comes back to the activity under request code 515.
			ActivityUiUtils.startActivityForResultWithAnim(activity, intent2, 515);
			break;

		case R.id.get_validation_tv:
			activity.requestCode();
			break;

		case R.id.add_relative_btn:
			activity.submit();
			break;
		}

	}
}
