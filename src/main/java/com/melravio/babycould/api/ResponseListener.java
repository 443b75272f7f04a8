/*
 * Handles the successful Volley replies of a BaseVolleyRequest. The text is Unicode-decoded,
 * logged and parsed as ResponseBean. A flag of 9 or 0 triggers a logout: it calls
 * ActivityStack.finishAll, drops the current user and BabyStore data, empties the stored token and
 * user, and opens LoginActivity. Any other reply, including one that does not parse, goes to the
 * owner's onRawResult as the decoded text. AuthErrorHandler does the same for android-async-http
 * requests, but this version also dismisses the update dialog.
 */
package com.melravio.babycould.api;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ResponseBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.GsonUtils;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.dialog.TitledLoadingDialog;
import com.melravio.babycould.widget.dialog.UpdateDialogHelper;

class ResponseListener implements Response.Listener<String> {

    final BaseVolleyRequest owner;

    ResponseListener(BaseVolleyRequest baseVolleyRequest) {
        owner = baseVolleyRequest;
    }

    @Override
    public void onResponse(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonStr = RequestUtils.decodeUnicode(jsonStr);
        }
        LogUtils.log("onResponse: " + jsonStr);
        ResponseBean responseBean = GsonUtils.fromJson2(jsonStr,
                ResponseBean.class);
        if (responseBean != null
                && (responseBean.flag == 9 || responseBean.flag == 0)) {
            ActivityStack.getInstance().finishAll();
            BabyApplication.currentUser = null;
            BabyStore.clearAll();
            UpdateDialogHelper.dismissUpdateDialog();
            LoadingDialog.hide();
            TitledLoadingDialog.hide();
            // The phone is read before the reset and written back after saveUser, so it keeps its
            // earlier value whatever the reset clears.
            String phone = PreferenceStore.getAppString(owner.context,
                    "phone");
            PreferenceStore.putEmptyStringPref(owner.context,
                    "token");
            PreferenceStore.saveUser(owner.context, new UserBean());
            PreferenceStore.putStringPref(owner.context,
                    "phone", phone);
            Intent intent = new Intent(owner.context, LoginActivity.class);
            // LoginActivity receives the flag under the key type; NEW_TASK is required because the
            // start comes from the application context.
            intent.putExtra("type", responseBean.flag);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BabyApplication.getInstance().startActivity(intent);
        } else {
            // onRawResult receives the already-decoded text, not the raw reply.
            owner.onRawResult(jsonStr);
        }
    }

}
