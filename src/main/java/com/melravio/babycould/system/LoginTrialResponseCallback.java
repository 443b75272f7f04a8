/*
 * Handles the trial mode login reply. When the flag is 1 and the reply carries data, it logs out
 * the current user, saves the trial data, replaces the baby list with one fixed sample baby, and
 * opens HomeActivity. A flag of 1 without data, or an exception, shows the server message. Other
 * flags only hide the loading dialog.
 */
package com.melravio.babycould.system;

import android.content.Intent;

import com.melravio.babycould.api.TrialCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.LoginManager;
import com.melravio.babycould.c.AppConstants;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.TrialBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

class LoginTrialResponseCallback implements TrialCallback {
    final LoginActivity activity;
    LoginTrialResponseCallback(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(ResponseBean response) {
        LoadingDialog.hide();
        if (response.flag == 1) {
            try {
                TrialBean trialBean =(TrialBean) response;
                TrialBean data =trialBean.data;
                if(data !=null){
                    // The order is logout, then saving the trial data, then syncing the list, so
                    // the trial data is written after the previous user is logged out.
                    BabyApplication.logoutUser();
                    BabyStore.saveTrialBean(activity.activityContext, data);
                    // The sample baby is built from fixed string literals, and this single-element
                    // list goes to both LoginManager and BabyStore, so both receive the same
                    // entry.
                    List<BabyBean> list = new ArrayList<BabyBean>();
                    BabyBean bb = new BabyBean();
                    bb.setBaby_id("0021");
                    bb.setBaby_pic(AppConstants.defaultAvatarUrl);
                    bb.setBattery("100");
                    bb.setDevs("1");
                    bb.setNick("贝贝");
                    bb.setBirthday("1205424000");
                    bb.setWeight("35000");
                    bb.setHeight("130");
                    bb.setRelation("2");
                    bb.setNearlytime("1434525097");
                    list.add(bb);
                    LoginManager.syncBabyList(list);
                    BabyStore.refreshBabyList(list);
                    Intent intent = new Intent(activity.activityContext, HomeActivity.class);
                    ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent);
                    // The return skips the toast below, which is reached only when data is missing
                    // or an exception was caught.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityUiUtils.showToast(activity.activityContext, response.msg);
        }
    }
}
