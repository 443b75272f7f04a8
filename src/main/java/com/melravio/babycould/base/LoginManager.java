/*
 * Drives the steps after a phone number is known. checkUser asks the server about the user, and
 * CheckUserCallback passes the answer to handleCheckUserResult. That method either opens
 * AddBabyActivity or calls requestBabyList, and BabyListCallback then routes to the home screens.
 * Both callbacks read this object's context, isLoginFlow and forceAddRelative, and both requests
 * share one lazily created Volley queue. The static helpers check saved login data and keep
 * BabyStore's baby list and push ids in step with a list from the server.
 */
package com.melravio.babycould.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.BabyListRequest;
import com.melravio.babycould.api.UserCheckRequest;
import com.melravio.babycould.cache.BabyStore;
import com.melravio.babycould.home.common.AddBabyActivity;
import com.melravio.babycould.home.me.BabyListActivity;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.model.CheckUserBean;
import com.melravio.babycould.system.LoginActivity;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {
    private final String TAG = LoginManager.class.getCanonicalName();

    /**
     * True keeps the user on the current screen with the server's message when a step fails; false
     * sends them to LoginActivity. It also gates the LockSettingsActivity and AddRelativeActivity
     * steps in BabyListCallback.
     */
    public boolean isLoginFlow = false;

    /**
     * Read only by BabyListCallback, which opens AddRelativeActivity when this is true outside the
     * login flow; its value when the baby list arrives is the one that counts.
     */
    public boolean forceAddRelative = false;

    /**
     * Package-private so the callbacks can use it; a null context makes checkUser and
     * requestBabyList do nothing.
     */
    Context context;

    private UserCheckRequest checkUserRequest;

    private BabyListRequest babyListRequest;

    private RequestQueue requestQueue;

    public LoginManager(Context context, boolean isLoginFlow) {
        this.context = context;
        this.isLoginFlow = isLoginFlow;
    }

    /**
     * Clears the cached babies before asking the server, so the cache holds none until
     * BabyListCallback stores the fresh list.
     */
    public void checkUser(String phone) {
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            BabyStore.clearBabyCache();
            CheckUserCallback checkUserListener = new CheckUserCallback(this, phone);
            checkUserRequest = new UserCheckRequest(context, requestQueue, checkUserListener);
            checkUserRequest.checkUser(phone);
        }
    }

    /**
     * The context must be an Activity, because startActivityWithAnim takes one; the current screen
     * is not closed here.
     */
    final void goToLogin() {
        Intent goToLoginIntent = new Intent(context, LoginActivity.class);
        ActivityUiUtils.startActivityWithAnim((Activity) context, goToLoginIntent);
    }

    /**
     * Only flag 1 goes further: isnew 1 opens AddBabyActivity with the action
     * "no_Baby_shoe_into_capture", isnew 3 fetches the baby list, and any other isnew does
     * nothing. Every other flag shows the server message in the login flow, and outside it opens
     * LoginActivity.
     */
    final void handleCheckUserResult(CheckUserBean data, String phone) {
        switch (data.flag) {
            case 1:
                switch (data.isnew) {
                    case 1:
                        LogUtils.log(TAG, "onSuccess checkUser 既没童鞋又没宝贝，进入强制流程NoBabyShoeAddBabyActivity");
                        Intent nobabyshoeIntent = new Intent(context, AddBabyActivity.class);
                        nobabyshoeIntent.setAction("no_Baby_shoe_into_capture");
                        ActivityUiUtils.startActivityWithAnimCtx(context, nobabyshoeIntent);
                        break;

                    // 1-既没童鞋又没宝贝；3-添加了宝贝或鞋
                    case 3:
                        LogUtils.log(TAG, "onSuccess checkUser 已添加宝贝或童鞋， 获取宝贝列表initBabyList");
                        requestBabyList(phone);
                        break;

                    default:
                        break;
                }

                break;

            // Flags 9 and 0 differ only in the string resource shown outside the login flow.
            case 9:
                // user account conflicted, need to logout and relogin
                if (isLoginFlow) {
                    ActivityUiUtils.showToast(context, data.msg);
                } else {
                    ActivityUiUtils.showToastRes(context, R.string.login_conflict);
                    goToLogin();
                }
                break;
            case 0:
                // the login token timed out, need to log in again
                if (isLoginFlow) {
                    ActivityUiUtils.showToast(context, data.msg);
                } else {
                    ActivityUiUtils.showToastRes(context, R.string.login_token_timeout);
                    goToLogin();
                }
                break;

            // Outside the login flow, an unknown flag opens LoginActivity without any toast.
            default:
                if (isLoginFlow) {
                    ActivityUiUtils.showToast(context, data.msg);
                } else {
                    LogUtils.log(TAG, "onSuccess checkUser 请求失败，进入登录LoginActivity");
                    goToLogin();
                }

                break;
        }
    }

    /**
     * Drops saved push ids for babies missing from the server list, then calls setNullBaby(false)
     * and stores the list. Example: saved ids [a, b, c] with babies a and c flags index 1, so b is
     * removed and [a, c] is saved. With an empty babyList the inner loop never runs, so no id is
     * dropped, and setNullBaby(false) still runs.
     */
    public static void syncBabyList(List<BabyBean> babyList) {
        List<String> pushBabyIds = BabyStore.getPushBabyIds();
        if (pushBabyIds != null) {
            List<Integer> toDeleteIndexes = new ArrayList<Integer>();
            for (int i = 0; i < pushBabyIds.size(); i++) {
                String pushId = pushBabyIds.get(i);
                boolean shouldRemove = false;
                for (int j = 0; j < babyList.size(); j++) {
                    BabyBean baby = babyList.get(j);
                    if (pushId.equals(baby.getBaby_id())) {
                        shouldRemove = false;
                        break;
                    }
                    shouldRemove = true;
                }

                if (shouldRemove) {
                    toDeleteIndexes.add(i);
                }
            }
            // Indexes were gathered in ascending order; walking them backwards means each removal
            // cannot shift an index that is still to be looked up.
            for (int i = toDeleteIndexes.size() - 1; i >= 0; i--) {
                pushBabyIds.remove(pushBabyIds.get(toDeleteIndexes.get(i)));
            }
            BabyStore.savePushBabyIds(pushBabyIds);
        }

        // refresh baby list, set isNullBaby = false
        BabyStore.setNullBaby(false);
        BabyStore.refreshBabyList(babyList);
    }

    public static boolean hasBabies(Context context) {
        List<BabyBean> currentBabyList = BabyStore.getCurrentBabyList();
        // Null and empty lists both count as having no babies.
        return currentBabyList != null && currentBabyList.size() != 0;
    }

    /**
     * With no babies, shows a toast and opens BabyListActivity for a result with request code
     * 1025, which the calling activity receives in onActivityResult; in that case the context must
     * be an Activity.
     */
    public static boolean checkBabyExists(Context context) {
        boolean isBabyExisted = true;
        List<BabyBean> currentBabyList = BabyStore.getCurrentBabyList();
        if (currentBabyList == null || currentBabyList.size() == 0) {
            isBabyExisted = false;
            ActivityUiUtils.showToast(context, "请先添加宝贝并绑定童鞋哦");
            Intent intent = new Intent(context, BabyListActivity.class);
            ActivityUiUtils.startActivityForResultWithAnim((Activity) context, intent, 1025);
        }
        return isBabyExisted;
    }

    /**
     * Reuses the queue from checkUser when it exists and asks for the phone's baby list, passing
     * the string "50"; BabyListCallback handles the answer.
     */
    private void requestBabyList(String phone) {
        if (context != null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            BabyListCallback babyListCallback = new BabyListCallback(this);
            babyListRequest = new BabyListRequest(context, requestQueue, babyListCallback);

            babyListRequest.loadBabyList(phone, "50");
        }
    }

    /**
     * Whether a token, a phone and a lock setting for that phone are all saved.
     * @param context
     * @return
     */
    public static boolean isLoggedIn(Context context) {
        // Token, phone and the lock setting stored under that phone must each be non-null and
        // non-empty; a missing value at any step returns false without reading the rest.
        boolean loggedIn = false;
        String token = PreferenceStore.getAppString(context, "token");
        if (token != null && !token.equals("")) {
            String phone = PreferenceStore.getAppString(context, "phone");
            if (phone != null && !phone.equals("")) {
                String lockPref = PreferenceStore.getLockPref(context, phone);
                if (lockPref != null && !lockPref.equals("")) {
                    loggedIn = true;
                }
            }
        }

        return loggedIn;
    }
}
