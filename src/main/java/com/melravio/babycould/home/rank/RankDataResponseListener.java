/*
 * Receives the result of a rank request and routes it back to the owning fragment, tagged with the
 * loadType given at construction. A flag of 1 is treated as a rank payload and cast to RankBean.
 * Any other flag shows the server message as a toast and only reports the request as finished
 * through dispatchRequestResult.
 */
package com.melravio.babycould.home.rank;

import android.text.TextUtils;

import com.melravio.babycould.api.RankCallback;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.RankBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.utils.ActivityUiUtils;

class RankDataResponseListener implements RankCallback {
    final AllRankFragment fragment;
    final int loadType;

    RankDataResponseListener(AllRankFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onResult(ResponseBean response) {
        LogUtils.log("response : " + response);
        // A null response is dropped: neither dispatchRank nor dispatchRequestResult runs.
        if (response != null) {
            if (response.flag == 1) {
                RankBean rankBean = (RankBean)response;
                // An empty string form counts as no data, so the fragment gets only the
                // request-finished call and no rank dispatch.
                if (!TextUtils.isEmpty(rankBean.toString())) {
                    this.fragment.dispatchRank(rankBean, this.loadType);
                } else {
                    this.fragment.dispatchRequestResult(this.loadType);
                }
            } else {
                ActivityUiUtils.showToast(this.fragment.context, response.msg);
                this.fragment.dispatchRequestResult(this.loadType);
            }
        }

    }
}
