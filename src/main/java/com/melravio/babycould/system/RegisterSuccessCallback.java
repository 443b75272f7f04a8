/*
 * Handles the final registration reply on RegisterActivity. On flag 1 the response is cast to
 * UserBean, and its fields are copied into string preferences and the saved user. The phone also
 * goes into BabyApplication.sharedData, and AddBabyActivity opens. Code errors refocus codeEdit
 * with a specific toast, and any other failure shows the server's message.
 */
package com.melravio.babycould.system;

import android.content.Intent;

import com.melravio.babycould.api.UserRegisterCallback;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.home.common.AddBabyActivity;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;

/**
* 注册动作回调
*/
class RegisterSuccessCallback implements UserRegisterCallback {
    RegisterSuccessCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ResponseBean response) {
        LoadingDialog.hide();
        if (response.flag == 1) {
            ActivityUiUtils.showToast(activity.activityContext, "注册成功");
            // Success requires the response object to be a UserBean. The success toast has already
            // been shown by the time this cast runs.
            UserBean user = (UserBean) response;
            // Each field goes under its own string key. "token" and "phone" are the same key names
            // that the splash and unlock listeners here read back with getAppString.
            PreferenceStore.putStringPref(activity.activityContext, "token", user.getToken());
            PreferenceStore.putStringPref(activity.activityContext, "phone", user.getMobi());
            PreferenceStore.putStringPref(activity.activityContext, "u_id", user.getU_id());
            PreferenceStore.putStringPref(activity.activityContext, "u_pic",
                    user.getU_pic());
            PreferenceStore.putStringPref(activity.activityContext, "u_name",
                    user.getU_name());
            PreferenceStore.putStringPref(activity.activityContext, "coins",
                    user.getCoins());
            PreferenceStore.putStringPref(activity.activityContext, "checkindays",
                    user.getCheckindays());
            PreferenceStore.putStringPref(activity.activityContext, "level", user.getLevel());
            PreferenceStore.putStringPref(activity.activityContext, "disturb",
                    user.getDisturb());
            // 绑定状态添加
            if (user.getWb_status() != null && !user.getWb_status().equals("")) {
                PreferenceStore.putStringPref(activity.activityContext, "wb_status", user.getWb_status());
            }
            if (user.getQq_status() != null && !user.getQq_status().equals("")) {
                PreferenceStore.putStringPref(activity.activityContext, "qq_status", user.getQq_status());
            }

            BabyApplication.sharedData.put("user_phone", user.getMobi());
            PreferenceStore.saveUser(activity.activityContext, user);

            // 注册完毕后，跳转无宝宝主页面
            Intent intent = new Intent(activity.activityContext, AddBabyActivity.class);
            // Per the comment above, registration leads straight to adding a baby. This intent
            // carries only this action string and no extras.
            intent.setAction("no_Baby_shoe_into_capture");
            ActivityUiUtils.startActivityWithAnimCtx(activity.activityContext, intent);
        } else if ("验证码错误".equals(response.msg)) {
            ActivityUiUtils.showToast(activity.activityContext, "验证码错误，请重新输入");
            ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
        } else if ("验证码失效".equals(response.msg)) {
            ActivityUiUtils.showToast(activity.activityContext, "验证码失效，请重新获取");
            ActivityUiUtils.requestFocusDelayed(activity.activityContext, activity.codeEdit);
        } else {
            ActivityUiUtils.showToast(activity.activityContext, response.msg);
        }
    }

    private final RegisterActivity activity;
}
