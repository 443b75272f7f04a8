/*
 * Routes the health summary reply. A flag of 1 with a HealthySummaryBean goes to showSummary, and
 * a flag of 1 with any other bean type is treated as a network error. Any other flag shows the
 * reply's msg as a toast.
 */
package com.melravio.babycould.home.health;

import com.melravio.babycould.model.HealthySummaryBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class SummaryResultCallback implements
		com.melravio.babycould.api.HealthSummaryCallback {

	final DataCenterActivity activity;

	SummaryResultCallback(DataCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResponseBean bean) {
		if (bean.flag == 1) {
			if (bean instanceof HealthySummaryBean) {
				HealthySummaryBean summary = (HealthySummaryBean) bean;
				activity.showSummary(summary);
			} else {
				activity.showNetError();
			}
		} else {
			ActivityUiUtils.showToast(activity.hostActivity, bean.msg);
		}
	}
}
