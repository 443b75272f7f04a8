/*
 * Runnable that ends the info popup's locating state and redraws the locate map from a new list of
 * points. The list is reduced by CommonUtils.latestLocate before it is stored and drawn.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.utils.CommonUtils;

import java.util.List;

/**
 * Updates the map with the newly received locate data.
 */
class LocateListUpdateTask implements Runnable {
    private final LocateFragment fragment;
    private final List<LocateBean> list;

    LocateListUpdateTask(LocateFragment fragment, List<LocateBean> list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void run() {
        if (fragment.infoPopup != null) {
            // Passing null means no completion callback runs when the popup finishes.
            fragment.infoPopup.finishLocatingDelayed(null);
        }

        // Update the locus map
        List<LocateBean> latest = CommonUtils.latestLocate(list);
        List<LocateBean> current = fragment.presenter.getCachedLocates();
        fragment.presenter.setNoData(false);
        fragment.presenter.clearMarkers();
        // The presenter's cached list is cleared and refilled in place rather than replaced. The
        // presenter keeps the same list object, which now holds exactly the latest points that are
        // then drawn.
        current.clear();
        current.addAll(latest);
        fragment.presenter.loadLocates(latest);
    }
}
