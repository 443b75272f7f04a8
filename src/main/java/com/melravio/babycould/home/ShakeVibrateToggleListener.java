package com.melravio.babycould.home;

import com.melravio.babycould.widget.popup.SignInResultListener;

class ShakeVibrateToggleListener implements SignInResultListener {
    final MeFragment fragment;

    ShakeVibrateToggleListener(MeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSignInResult(boolean success) {
        // Stores success, so a successful sign-in leaves checkedIn true.
        this.fragment.checkedIn = success;
    }
}
