/*
 * Handles the baby-list reply by hiding the loading dialog, then either filling the list and the
 * baby cache, showing the empty state, or showing the network error view. Any exception while
 * handling a successful reply, such as the reply not being a BabyBean, also ends in the network
 * error view.
 */
package com.melravio.babycould.home.me;

import com.melravio.babycould.api.BabyListListener;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.me.shoelist.BabyListAdapter;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

class BabyListLoadCallback2 implements BabyListListener {
	
	final BabyListActivity activity;

	BabyListLoadCallback2(BabyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ResponseBean responseBean) {
		TitledLoadingDialog.hide();
		if (responseBean.flag == 1) {
			try {
				BabyBean babyBean = (BabyBean) responseBean;
				if (babyBean.babylist != null && babyBean.babylist.size() > 0) {
					activity.adapter = new BabyListAdapter(activity, babyBean.babylist);
					activity.babyListView.setAdapter(activity.adapter);

					for (BabyBean bb : babyBean.babylist) {
						String deviceNum = bb.getDevs();
						if ((deviceNum != null) && !(deviceNum.equals("0")) && !(deviceNum.equals(""))) {
							break;
						}
					}

					// Stores the fetched list in BabyStore and records in shared data that babies
					// exist.
					BabyStore.refreshBabyList(babyBean.babylist);
					if (!babyBean.babylist.isEmpty()) {
						BabyApplication.sharedData.put("IsNullBaby",
								false);
					}
					// The device count is read only from the first baby; if it doesn't parse, it
					// stays 0 and the guide is skipped.
					int dev_sum = 0;
					try {
						dev_sum = Integer.parseInt(babyBean.babylist.get(0).getDevs());
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (PreferenceStore.getFirstRunPref(activity.activityContext,
							"isfirst_relative") && (dev_sum > 0)) {
						activity.showFirstGuide();
					}
					activity.showNoChildOrList(false);
				} else {
					// A null or empty list marks both the cache and the shared data as having no
					// baby.
					BabyStore.setNullBaby(true);
					BabyApplication.sharedData.put("IsNullBaby", true);
					activity.showNoChildOrList(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.showNetError();
			}
		} else {
			activity.showNetError();
		}
	}
}
