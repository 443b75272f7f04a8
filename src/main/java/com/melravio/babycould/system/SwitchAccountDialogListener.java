/*
 * Runs when the user confirms the switch-account prompt on the unlock screen. It clears the
 * current user and BabyStore, drops the lock setting for the stored phone and keeps the phone
 * preference. It then finishes stacked activities and opens LoginActivity with type 258. Cancel
 * does nothing.
 */
package com.melravio.babycould.system;

import android.content.Intent;

import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.DialogCallback;

class SwitchAccountDialogListener implements DialogCallback {
    SwitchAccountDialogListener(UnLockClickListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm() {
        BabyApplication.currentUser = null;
        BabyStore.clearAll();

        // Capturing the phone before saveUser replaces the stored user with an empty UserBean,
        // then writing it back, keeps the "phone" key at its old value afterwards.
        String userPhone = PreferenceStore.getAppString(owner.activity.context, "phone");
        PreferenceStore.removeLockPref(owner.activity.context, userPhone);
        PreferenceStore.saveUser(owner.activity.context, new UserBean());
        PreferenceStore.putStringPref(owner.activity.context, "phone", userPhone);
        ActivityStack.getInstance().finishAll();

        // 跳转到登录页面
        Intent intent = new Intent(owner.activity.context, LoginActivity.class);
        // Type 258 is the only difference from ForgetPassDialogListener, which passes 262. Every
        // other step matches in the same order.
        intent.putExtra("type", 258);
        ActivityUiUtils.startActivityWithAnimCtx(owner.activity.context, intent);

        owner.activity.finish();
    }

    @Override
    public void onCancel() {
        // Nothing to do
    }

    private final UnLockClickListener owner;
}
