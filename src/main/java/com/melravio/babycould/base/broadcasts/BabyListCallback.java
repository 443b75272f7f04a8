/*
 * Handles the reply to a baby-list request started by PushMessageReceiver.fetchBabyList and
 * announces the result. A successful reply either refreshes the cached list or marks the account
 * as having no baby. A babylist_data broadcast then lets MessageBroadcastReceiver listeners react
 * through onBabyListUpdated.
 */
package com.melravio.babycould.base.broadcasts;

import com.melravio.babycould.api.BabyListListener;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

/**
 * 宝贝列表更新回调
  */
class BabyListCallback implements BabyListListener {
    /**
     * Supplies the Context for the broadcast. Its context field is set in onReceive before
     * fetchBabyList builds this callback.
     */
    final PushMessageReceiver receiver;

    BabyListCallback(PushMessageReceiver receiver) {

        this.receiver = receiver;
    }

    @Override
    public void onResponse(ResponseBean resbean) {
        TitledLoadingDialog.hide();
        BabyBean bean = null;
        int flag = resbean.flag;
        try {
            switch (flag) {
                case 1:
                    // Only flag 1 reaches this cast. Any exception here or below is caught, and
                    // the broadcast is then skipped.
                    bean = (BabyBean) resbean;
                    if (bean.babylist != null && bean.babylist.size() > 0) {
                        BabyStore.refreshBabyList(bean.babylist);
                        HomeActivity.markAllRefresh();
                    } else{
                        BabyStore.setNullBaby(true);
                        BabyApplication.sharedData.put("IsNullBaby", true);
                    }
                    BroadcastHelper.sendBroadcast(receiver.context,
                            "com.melravio.babycoulds.action.update.babylist_data");
                    break;
                default:
                    break;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }
}
