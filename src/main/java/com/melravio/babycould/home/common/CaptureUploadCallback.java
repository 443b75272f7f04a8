/*
 * Finishes the capture upload once the server replies, and hides the progress indicator first. A
 * reply with flag 1 deletes the local file if one was given and reads the baby info from the
 * reply. It then either runs the user check again or returns result 513 and closes, depending on
 * the activity's noBabyFlow flag. Any other flag shows the server message in the error dialog.
 */
package com.melravio.babycould.home.common;

import com.melravio.babycould.api.ResponseCallback2;
import com.melravio.babycould.base.LoginManager;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UnionAddBean;
import com.melravio.babycould.utils.PreferenceStore;

import java.io.File;

class CaptureUploadCallback implements ResponseCallback2{
    final CaptureActivity activity;
    final File file;
    final String pic;
    CaptureUploadCallback(CaptureActivity activity,File file,String pic){
        this.activity = activity;
        this.file = file;
        this.pic = pic;
    }
    @Override
    public void onResponse(ResponseBean response) {
        activity.hideProgress();
        if (response.flag == 1) {
            try {
                if (file != null) {
                    file.delete();
                }
                // The cast assumes that a flag-1 reply is a UnionAddBean. If it is not, the
                // ClassCastException lands in the catch below and the generic error dialog is
                // shown instead.
                UnionAddBean unionBean = (UnionAddBean) response;
                BabyBean bean = new BabyBean(unionBean.getBaby_info().baby_id, unionBean.getBaby_info().baby_pic, activity.baby.getNick(), activity.baby.getSex(), "", "", "1", "", "",pic, activity.baby.getHeight(), activity.baby.getWeight());
                if (activity.noBabyFlow) {
                    // In the no-baby flow, a new LoginManager with forceAddRelative set checks the
                    // user again, using the token stored under "token".
                    LoginManager loginManager = new LoginManager(activity.activityContext,false);
                    loginManager.forceAddRelative = true;
                    loginManager.checkUser(PreferenceStore.getAppString(activity.activityContext, "token"));
                } else {
                    activity.setResult(513);
                    activity.closeAllActivities();
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.hideProgress();
                activity.showErrorDialog("扫描二维码失败");
            }
        } else {
            activity.hideProgress();
            activity.showErrorDialog(response.msg);
        }
    }
}
