/*
 * Receives the baby list that LoginManager requests after a user check, and routes the user. A
 * missing list sends the user back: a toast in the login flow, LoginActivity otherwise. A
 * non-empty list is stored and opens HomeActivity plus optional follow-up screens before the
 * current activity is closed. An empty list opens HomeActivity and then BabyListActivity so a baby
 * can be added. LoginManager supplies the context and the two flags that choose these screens.
 */
package com.melravio.babycould.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyListListener;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.HomeActivity;
import com.melravio.babycould.home.me.AddRelativeActivity;
import com.melravio.babycould.home.me.BabyListActivity;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.system.LockSettingsActivity;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.ActivityUiUtils;

import java.util.List;

class BabyListCallback implements BabyListListener {
    final LoginManager lm;

    BabyListCallback(LoginManager loginManager) {
        super();
        this.lm = loginManager;
    }

    @Override
    public void onResponse(ResponseBean response) {
        try {
            // This cast, and the later casts of lm.context to LoginActivity, BaseFragmentActivity
            // or Activity, throw when the types differ; the catch below then handles that like a
            // failed response.
            BabyBean bean = (BabyBean) response;
            if (bean == null || bean.babylist == null) {
                if (lm.isLoginFlow) {
                    ActivityUiUtils.showToastRes(lm.context, R.string.login_failed);
                } else {
                    lm.goToLogin();
                }
                return;
            }
            List<BabyBean> dataList = bean.babylist;
            if (dataList.size() > 0) {
                // syncBabyList prunes saved push ids against this list and stores it; the next
                // line stores the same list again.
                LoginManager.syncBabyList(dataList);
                BabyStore.refreshBabyList(dataList);
                // 有宝贝时，直接进home，否则进babylistfragment
                Intent intent = new Intent(lm.context, HomeActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx((Context) lm.context, intent);

                // LockSettingsActivity here and AddRelativeActivity below exclude each other,
                // because one needs isLoginFlow and the other needs it false. Whichever opens is
                // started after HomeActivity, so it lies on top of it.
                if (lm.isLoginFlow && ((LoginActivity) lm.context).forceLogin) {
                    Intent lockSettingIntent = new Intent(lm.context, LockSettingsActivity.class);
                    ActivityUiUtils.startActivityWithAnimCtx((Context) lm.context, lockSettingIntent);
                }

                if (lm.forceAddRelative && !lm.isLoginFlow) {
                    Intent inviteIntent = new Intent(lm.context, AddRelativeActivity.class);
                    // Only the first baby of the list is passed, together with isForce set to
                    // true.
                    inviteIntent.putExtra("baby", dataList.get(0));
                    inviteIntent.putExtra("isForce", true);
                    ActivityUiUtils.startActivityWithAnimCtx((Context) lm.context, inviteIntent);
                }

                // Only this branch closes the current activity; the empty-list branch leaves it
                // open beneath the new screens.
                ActivityUiUtils.closeActivity((BaseFragmentActivity) lm.context);
            } else {
                // 进入首页
                Intent homeIntent = new Intent(lm.context, HomeActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx((Context) lm.context, homeIntent);
                if (lm.isLoginFlow && ((LoginActivity) lm.context).forceLogin) {
                    Intent lockSettingIntent = new Intent(lm.context, LockSettingsActivity.class);
                    ActivityUiUtils.startActivityWithAnimCtx((Context) lm.context, lockSettingIntent);
                }
                ActivityUiUtils.showToast(lm.context, "请先添加宝贝并绑定童鞋哦");
                // Records in the shared map that the account has no baby. BabyListActivity is
                // started last, with the action "welcome_into_baby_list", so it lies above
                // HomeActivity.
                BabyApplication.sharedData.put("IsNullBaby", true);
                Intent intent = new Intent(lm.context, BabyListActivity.class);
                intent.setAction("welcome_into_baby_list");// 自定义隐式意图
                ActivityUiUtils.startActivityWithAnim((Activity) lm.context, intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the routing above, including a failed cast, ends here with the same
            // handling as a missing list.
            if (lm.isLoginFlow) {
                ActivityUiUtils.showToastRes(lm.context, R.string.login_failed);
            } else {
                lm.goToLogin();
            }

        }
    }
}
