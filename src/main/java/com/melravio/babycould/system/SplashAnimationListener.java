/*
 * Picks the next screen when the welcome animation ends. It opens the guide unless IS_NEED_GUIDE
 * is "1". Otherwise it opens LoginActivity when no token is stored, or checks the token through
 * LoginManager. Start and repeat events are ignored.
 */
package com.melravio.babycould.system;

import android.content.Intent;
import android.view.animation.Animation;

import com.melravio.babycould.base.LoginManager;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;

class SplashAnimationListener implements Animation.AnimationListener {
    SplashAnimationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        String isNeedGuide = PreferenceStore.getAppString(activity, "IS_NEED_GUIDE");// 是否需要引导页面
        // Any value other than "1" routes to GuideViewActivity, so the guide is shown again on
        // every launch until the flag reads "1".
        if (!isNeedGuide.equals("1")) {
            Intent intent = new Intent(activity, GuideViewActivity.class);
            ActivityUiUtils.startActivityWithAnim(activity, intent);
        } else {
            String token = PreferenceStore.getAppString(activity, "token");
            if (token == null || token.equals("")) {// 无token，到登录页面
                Intent intent = new Intent(activity, LoginActivity.class);
                ActivityUiUtils.startActivityWithAnim(activity, intent);
            } else {
                // With a stored token, this listener starts no activity itself. What happens next
                // is left to checkUser, on a LoginManager built with the activity and false.
                new LoginManager(activity, false).checkUser(token);// 通过token登录
            }
        }
    }

    private final WelcomeActivity activity;
}
