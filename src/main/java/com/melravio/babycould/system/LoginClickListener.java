/*
 * Routes every tap on the login screen by view id: third-party authorisation, the two login
 * buttons, registration, trial mode and password recovery. The two login buttons differ only in
 * the value written to the "IS_CONNECT_TEST_RUL" preference, and that value is written before
 * attemptLogin is called.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginClickListener(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_login_sina://新浪微博登录
                // Both third-party buttons call the same authorize method and differ only in the
                // number passed: 17 here, 16 below.
                activity.thirdPartyHelper.authorize(17);
                break;
            case R.id.rel_login_qq://QQ登录
                activity.thirdPartyHelper.authorize(16);
                break;
            case R.id.btn_login_ok://登录
                // isPaused is cleared on both login paths before attemptLogin; the trial path in
                // LoginExperienceCallback sets it to true instead.
                BabyApplication.isPaused=false;
                // The ordinary button stores "110" and the test button stores "101"; this is the
                // only difference between the two paths.
                PreferenceStore.putStringPref(activity.activityContext, "IS_CONNECT_TEST_RUL", "110");
                activity.attemptLogin();
                break;
            case R.id.btn_test_login_ok://测试环境
                BabyApplication.isPaused=false;
                PreferenceStore.putStringPref(activity.activityContext, "IS_CONNECT_TEST_RUL", "101");
                activity.attemptLogin();
                break;
            case R.id.btn_login_regist://注册
                Intent intent = new Intent(activity, RegisterActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent);
                break;
            case R.id.tv_login_experience://体验
                // The dialog only asks for confirmation; the trial request itself is sent from
                // LoginExperienceCallback.onConfirm, and the trailing numbers are passed to
                // CommonDialog unchanged.
                new CommonDialog().showHintDialog(activity.activityContext, new LoginExperienceCallback(this),"","开始体验","","体验模式下均显示模拟数据，欢迎您到晴空官网购买相关产品。",1, 0, 1);
                break;
            case R.id.tv_login_findpassword://找回密码
                // A second local name is needed because intent from the register case is still in
                // scope inside this switch.
                Intent intent2 = new Intent(activity, FindPasswordActivity.class);
                ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent2);
                break;
        }
    }
}
