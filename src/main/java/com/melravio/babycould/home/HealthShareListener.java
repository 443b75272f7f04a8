/*
 * Forwards each share target chosen on the health fragment to activityResultHelper.share. Each
 * call passes a numeric target code, a text, the fragment's share image path, a title and a link.
 * SMS and cancel leave everything unchanged.
 */
package com.melravio.babycould.home;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.popup.ShareCallback;

/**
 * Share button listener for the health fragment: passes each share
 * target's code to activityResultHelper.
 */
class HealthShareListener implements ShareCallback {
    private final HealthFragment fragment;

    HealthShareListener(HealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareQq() {
        // fragment.shareImagePath is read at click time, so whatever path is set when the user
        // taps a target is the image that gets shared.
        fragment.activityResultHelper.share(16,
                fragment.context.getString(R.string.share_common_txt), 
                fragment.shareImagePath, "来至示例", "http://www.babyapp.example/");
    }

    @Override
    public void onShareQzone() {
        // Unlike the other targets, Qzone receives the fixed title string as its text instead of
        // R.string.share_common_txt.
        fragment.activityResultHelper.share(19,
                "来至示例", fragment.shareImagePath,
                "来至示例", "http://www.babyapp.example/");
    }

    @Override
    public void onShareWechat() {
        fragment.activityResultHelper.share(18,
                fragment.context.getString(R.string.share_common_txt), 
                fragment.shareImagePath, "来至示例", "http://www.babyapp.example/");
    }

    @Override
    public void onShareTengxun() {
        fragment.activityResultHelper.share(20,
                fragment.context.getString(R.string.share_common_txt), 
                fragment.shareImagePath, "来至示例", "http://www.babyapp.example/");
    }

    /**
     * Does nothing; this and onCancel leave the fragment as it is.
     */
    @Override
    public void onShareSms() {
    }

    @Override
    public void onShareSina() {
        fragment.activityResultHelper.share(17,
                fragment.context.getString(R.string.share_common_txt), 
                fragment.shareImagePath, "来至示例", "http://www.babyapp.example/");
    }

    @Override
    public void onCancel() {
    }
}
