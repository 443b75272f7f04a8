/*
 * Receives a locate-find response but does not apply it at once. It wraps the response in a
 * LocateStatusTask and hands it to the info popup's finishLocatingDelayed, which applies it once
 * the popup reports completion.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.api.LocateFindListener;
import com.melravio.babycould.model.ResponseBean;

/**
 * Defers to {@link LocateStatusTask} to apply the data response.
 */
class LocateDataCallback implements LocateFindListener {
    /**
     * Package-visible so that LocateStatusTask can reach the fragment through this callback.
     */
    final LocateFragment fragment;

    LocateDataCallback(LocateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ResponseBean response) {
        // With no info popup, the response is dropped and nothing on the map changes.
        if (fragment.infoPopup != null) {
            fragment.infoPopup.finishLocatingDelayed(new LocateStatusTask(this, response));
        }
    }
}
