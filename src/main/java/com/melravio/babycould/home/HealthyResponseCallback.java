package com.melravio.babycould.home;

import com.melravio.babycould.api.HealthListCallback;
import com.melravio.babycould.model.HealthyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

/**
 * Health data response handler: displays the retrieved health data
 * or an error toast and shows the no-network fallback view.
 */
class HealthyResponseCallback implements HealthListCallback {
    /** The record count asked for, passed on together with the health data */
    final String count;

    private final HealthFragment fragment;

    HealthyResponseCallback(HealthFragment fragment, String count) {
        this.fragment = fragment;
        this.count = count;
    }

    @Override
    public void onResult(ResponseBean response) {
        // Data is shown only when the flag is 1 and the list is non-empty; an empty list shows the
        // no-network view without a toast.
        if (response.flag == 1) {
            try {
                HealthyBean healthyBean = (HealthyBean) response;
                if (healthyBean.list != null && healthyBean.list.size() > 0) {
                    fragment.showHealthyData(healthyBean, count);
                    return;
                }
                fragment.showNoNetwork();
                return;
            } catch (Exception e) {
                // A failed cast falls through to the toast and no-network view, the same as a
                // server error.
                e.printStackTrace();
            }
        }
        ActivityUiUtils.showToast(fragment.context, response.msg);
        fragment.showNoNetwork();
    }
}
