/*
 * Shows the splash screen: it adds a home-screen shortcut when none is installed, then fades in
 * the loading image with SplashAnimationListener attached.
 */
package com.melravio.babycould.system;

import android.os.Bundle;
import android.widget.ImageView;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.ViewAnimator;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseFragmentActivity {
    private ImageView loadingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_wellcome_activity);
        // 创建桌面快捷图标
        if (!ActivityUiUtils.isShortcutInstalled(this)) {
            ActivityUiUtils.createShortcut(this);
        }
        loadingImage = (ImageView) findViewById(R.id.iv_image_loading);
        // SplashAnimationListener receives the fade-in's animation events.
        ViewAnimator.fadeIn(loadingImage, new SplashAnimationListener(
                WelcomeActivity.this));
    }

    @Override
    protected void onResume() {
        // Does no extra work on resume.
        super.onResume();
    }
}
