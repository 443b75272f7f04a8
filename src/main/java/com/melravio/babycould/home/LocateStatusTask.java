/*
 * Completion callback for the info popup, run when the delayed locating finishes. It applies the
 * held locate-find response: on failure it shows an error toast, otherwise it replaces the cached
 * and drawn points and then shows the status message.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.model.FindBabyLocateBean;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.views.LocationDoneListener;

import java.util.List;

/**
 * Once the info popup reports completion, applies the
 * location response data to the map.
 */
class LocateStatusTask implements LocationDoneListener {
    private final LocateDataCallback outer;
    private final ResponseBean response;

    LocateStatusTask(LocateDataCallback outer, ResponseBean response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onComplete() {
        // Any flag other than 1 shows the server message, hides the info view and stops.
        if (response.flag != 1) {
            ActivityUiUtils.showToast(outer.fragment.context, response.msg);
            outer.fragment.hideInfo();
            return;
        }

        // A successful response of another type is ignored without touching the map or the info
        // view.
        if (!(response instanceof FindBabyLocateBean)) return;

        FindBabyLocateBean bean = (FindBabyLocateBean) response;
        if (bean == null) return;

        List<LocateBean> items = outer.fragment.presenter.getCachedLocates();
        // A null or empty locus list keeps the current points and markers; the status message is
        // still shown below.
        if (bean.getLocuslist() != null && !bean.getLocuslist().isEmpty()) {
            outer.fragment.presenter.setNoData(false);
            outer.fragment.presenter.clearMarkers();
            items.clear();
            items.addAll(bean.getLocuslist());
            outer.fragment.presenter.loadLocates(bean.getLocuslist());
        }
        if (bean.getStatus() == 3 || bean.getStatus() == 5 || bean.getStatus() != 7) {
        }
        outer.fragment.showInfo(bean.getStatus_msg());
    }
}
