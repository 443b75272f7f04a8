/*
 * Handles the add-fence reply: it hides the loading dialog, and on flag 1 returns result 260,
 * which FencesListActivity checks to reload; on any other flag it shows the server message.
 */
package com.melravio.babycould.home.security.fence;

import com.melravio.babycould.api.FenceAddCallback;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

class FenceAddResponseHandler implements FenceAddCallback {

	final FenceAddActivity activity;

	FenceAddResponseHandler(FenceAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseBean result) {
		LoadingDialog.hide();
		if (1 == result.flag) {
			activity.setResult(260);
			activity.finishPage();
		} else {
			ActivityUiUtils.showToast(activity.context, result.msg);
		}

	}

}
