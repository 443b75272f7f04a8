/*
 * Logs the user out when clicked. It finishes every activity on the stack, drops the in-memory
 * user and cached babies, closes the loading dialogs, and stores an empty user while keeping the
 * saved phone value. It then starts the login screen in a new task.
 */
package com.melravio.babycould.home;

import android.content.Intent;
import android.view.View;

import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;

/** Handles logout: clears data, shows login screen */
class LogoutClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    LogoutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityStack.getInstance().finishAll();
        BabyApplication.currentUser = null;
        BabyStore.clearAll();
        LoadingDialog.hide();
        TitledLoadingDialog.hide();
        // The phone value is read before saveUser stores the empty UserBean and is written back
        // right after, so it survives the logout.
        String phone = PreferenceStore.getAppString(activity.activityContext, "phone");
        PreferenceStore.saveUser(activity.activityContext, new UserBean());
        PreferenceStore.putStringPref(activity.activityContext, "phone", phone);
        Intent intent = new Intent(activity.activityContext, LoginActivity.class);
        // The login screen is started from the application object rather than an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BabyApplication.getInstance().startActivity(intent);
    }
}
