/*
 * Turns the android-async-http outcome of a BaseHttpRequest into a call on that request. A failed
 * call becomes a ResponseBean with flag -1 and the request's error text, which goes to onResult. A
 * successful reply is parsed once as ResponseBean. If its flag is 9 or 0, the handler logs the
 * user out and opens LoginActivity. Otherwise the raw text goes to onRawResult, where the subclass
 * does its own parsing; ResponseListener does the same job for Volley requests.
 */
package com.melravio.babycould.api;

import android.content.Intent;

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
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class AuthErrorHandler extends AsyncHttpResponseHandler {

    /**
     * The request that created this handler; its context, error string and both result hooks are
     * used below.
     */
    final BaseHttpRequest owner;

    AuthErrorHandler(BaseHttpRequest baseHttpRequest) {
        super();
        owner = baseHttpRequest;
    }

    @Override
    public void onFailure(int reqID, Header[] headers,
                          byte[] responseBody, Throwable e) {
        // The body is logged only when present, and a failure while building the string is caught
        // so the error bean below is still delivered.
        if (responseBody != null) {
            try {
                LogUtils.log("AsyncHttpResponseHandler onFailure: "
                        + new String(responseBody));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        ResponseBean error = new ResponseBean();
        error.flag = -1;
        error.msg = owner.getString(owner.errorResId);
        owner.onResult(error);
    }

    @Override
    public void onSuccess(int code, Header[] headers,
                          byte[] responseBody) {
        String responseStr = new String(responseBody);
        ResponseBean responseBean = GsonUtils.fromJson2(responseStr,
                ResponseBean.class);
        // A reply that fails to parse is not treated as a logout; it falls through to onRawResult.
        if (responseBean != null
                && (responseBean.flag == 9 || responseBean.flag == 0)) {
            // Logout path: calls ActivityStack.finishAll, drops the current user and BabyStore
            // data, and hides both loading dialogs before the stored session is reset.
            ActivityStack.getInstance().finishAll();
            BabyApplication.currentUser = null;
            BabyStore.clearAll();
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
            intent.putExtra("type", responseBean.flag);
            // NEW_TASK is required because the start comes from the application context, and the
            // activity stack was just finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BabyApplication.getInstance().startActivity(intent);
        } else {
            owner.onRawResult(responseStr);
        }
    }

}
