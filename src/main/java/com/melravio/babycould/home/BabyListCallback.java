/*
 * Handles the reply to a baby list request. When the request succeeded and carries a list, that
 * list goes to BabyStore to replace the locally stored babies.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.api.BabyListListener;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;

/** Handles the baby list response — refreshes the local baby list */
class BabyListCallback implements BabyListListener {
    private final HomeActivity activity;

    BabyListCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseBean response) {
        // Ignore failed requests
        if (response.flag != 1) return;
        try {
            // If a successful response is not a BabyBean, this cast throws. The catch below only
            // prints the error, so BabyStore keeps its old list.
            BabyBean baby = (BabyBean) response;
            if (baby.babylist != null) {
                BabyStore.refreshBabyList(baby.babylist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
