/*
 * Handles the server's reply to adding a baby. The loading dialog is hidden first in both
 * branches. Flag 1 shows a success toast, sets result code 513 and closes; any other flag shows
 * the reply's msg as a toast.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.api.ResultCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class AddBabyResponseCallback implements ResultCallback {
	final AddBabyActivity activity;
	AddBabyResponseCallback(AddBabyActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(ResponseBean response) {
		LoadingDialog.hide();
		if (response.flag == 1) {
			ActivityUiUtils.showToast(activity.activityContext, "添加成功"); 
			activity.setResult(513);
			activity.closeAllActivities();
		} else {
			ActivityUiUtils.showToast(activity.activityContext,
					response.msg);
		}
	}
}
