/*
 * Handles the reply to saving a shoe work mode, hiding the loading dialog first.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.ShoeModeCallback2;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class ShoesWorkSaveCallback implements ShoeModeCallback2 {
	
	final ShoesWorkModeActivity activity;

	ShoesWorkSaveCallback(ShoesWorkModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseBean responseBean) {
		LoadingDialog.hide();
		if (1 == responseBean.flag) {
			ActivityUiUtils.showToast(activity.activityContext, "保存成功");
			// Only after the server accepts is the selected mode copied into workMode as an
			// integer and result code 517 set before closing. On failure the old mode stays.
			activity.workMode = Integer.valueOf(activity.selectedMode);
			activity.setResult(517);
			activity.closeAllActivities();
		} else {
			ActivityUiUtils.showToast(activity.activityContext, responseBean.msg);
		}
	}
}
