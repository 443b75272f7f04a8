package com.melravio.babycould.home;

import com.melravio.babycould.api.LocateListener;
import com.melravio.babycould.model.LocateBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.GsonUtils;

import java.util.List;

/**
 * Handles the async locate-pack API response: parses the response,
 * manages cached location data, shows/hides loading and error states.
 */
class LocateResponseCallback implements LocateListener {
    private final SecurityFragment fragment;

    LocateResponseCallback(SecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ResponseBean response) {
        fragment.setLoadingVisible(false);
        fragment.showLocateContent();
        // Fetched before the try so the catch can fall back to it; successful results replace the
        // contents of this same list.
        List<LocateBean> items = fragment.mainHelper.getCachedLocateBeans();
        try {
            // Any flag other than 1 clears the cached data and shows the failure view, even when a
            // cache exists.
            if (response.flag != 1) {
                // Server returned an error — show the error state
                ActivityUiUtils.showToast(fragment.context, response.msg);
                fragment.mainHelper.clearLists();
                fragment.mainHelper.clearMap();
                fragment.mainHelper.setNoData(true);
                fragment.mainHelper.refreshMarkers();
                fragment.showConnectFail();
                return;
            }

            // Throws if the response is not a LocateBean; the catch then shows whatever is cached.
            LocateBean locate = (LocateBean) response;
            // A null or empty list keeps showing the cache unchanged; the failure view appears
            // only when there is no cache.
            if (locate.locatelist == null || locate.locatelist.isEmpty()) {
                // Empty response — use cached data if available
                if (items.isEmpty()) {
                    fragment.showLocateContent();
                    fragment.mainHelper.clearLists();
                    fragment.mainHelper.clearMap();
                    fragment.mainHelper.setNoData(true);
                    fragment.mainHelper.refreshMarkers();
                    fragment.showConnectFail();
                    return;
                }
                String json = GsonUtils.toJson2(items);
                fragment.mainHelper.showLocateJson(json);
                return;
            }

            // Success — update cached locations and display
            fragment.mainHelper.setNoData(false);
            fragment.mainHelper.refreshMarkers();
            // New points replace the cached ones, and the list is serialised and shown.
            items.clear();
            items.addAll(locate.locatelist);
            String json = GsonUtils.toJson2(items);
            fragment.mainHelper.showLocateJson(json);
            fragment.hideLoadingAnim();

        } catch (Exception ex) {
            // Parse failure: fall back to any existing cached data
            if (items == null || items.isEmpty()) {
                fragment.onHidden();
            } else {
                String json = GsonUtils.toJson2(items);
                fragment.mainHelper.showLocateJson(json);
            }
        }
    }
}
