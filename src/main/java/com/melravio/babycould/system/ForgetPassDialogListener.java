/*
 * Runs when the user confirms the forgot-password prompt on the gesture-unlock screen. It clears
 * the current user and BabyStore, drops the lock setting for the stored phone, and reopens
 * LoginActivity with type 262. Cancel leaves everything unchanged.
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

class ForgetPassDialogListener implements DialogCallback {
    ForgetPassDialogListener(UnLockClickListener listener) {
        owner = listener;
    }

    @Override
    public void onConfirm() {
        BabyApplication.currentUser = null;
        BabyStore.clearAll();

        // The phone is read before the stored user is replaced by an empty UserBean and written
        // back afterwards. This way the "phone" key ends with its old value whatever saveUser does
        // to it, and removeLockPref gets the number of the account being cleared.
        String userPhone = PreferenceStore.getAppString(owner.activity.context, "phone");
        PreferenceStore.removeLockPref(owner.activity.context, userPhone);
        PreferenceStore.saveUser(owner.activity.context, new UserBean());
        PreferenceStore.putStringPref(owner.activity.context, "phone", userPhone);
        // The activity stack is finished before LoginActivity is started. The owning activity is
        // finished last, through the listener's activity reference.
        ActivityStack.getInstance().finishAll();

        // 跳转到登录页面
        Intent intent = new Intent(owner.activity.context, LoginActivity.class);
        intent.putExtra("type", 262);
        ActivityUiUtils.startActivityWithAnimCtx(owner.activity.context, intent);

        owner.activity.finish();
    }

    @Override
    public void onCancel() {
        // Nothing to do
    }

    private final UnLockClickListener owner;
}
