/*
 * Shows the signed-in user's profile page: nickname, level, coin count, avatar, third-party bind
 * status and entries to other screens. onActivityCreated runs refreshData, which binds the views
 * and click handlers and registers the shake listener. It then runs loadData, which fills those
 * views from the user saved in PreferenceStore and creates the share, request and bind helpers.
 * The shake service is registered in onPageRefresh and unregistered in onPageShown, which
 * onDestroyView also calls, and onPageHidden reloads the data.
 */
package com.melravio.babycould.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.LogoutRequest;
import com.melravio.babycould.api.OAuthBindRequest;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragment;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.share.ShareController;
import com.melravio.babycould.utils.DateUtils2;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.melravio.babycould.widget.popup.SignInDialog;
import com.melravio.babycould.widget.views.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;

/**
 * 我的用户页面Fragment
 */
public class MeFragment extends BaseFragment implements PageLifecycleListener {

    private SignInDialog shareDialog;

    private CircularImage userAvatar;

    private TextView nickText;

    private TextView yunCoinText;

    private View dailySignLayout;

    View qrCodeLayout;

    private View centerLayout;

    private View babyManagerLayout;

    private View settingsLayout;

    private TextView shoesManagerText;

    private View firstEnterLayout;

    private Button moreButton;

    private TextView weiboBindText;

    private TextView tencentBindText;

    private View shoppingMallLayout;

    /** 绑定第三方功能 */
    OAuthBindRequest oauthBindRequest;

    private LogoutRequest oauthLogoutRequest;

    /**
     * Holds the current user's QQ bind status, or "" when unbound; only refreshBindStatus sets it.
     */
    String qqStatus;

    /**
     * Holds the Weibo bind status, or "" when unbound; only refreshBindStatus sets it.
     */
    String weiboStatus;

    private RelativeLayout userInfoLayout;

    private View meView;

    /**
     * Created in loadData. onActivityResult forwards to it, so it must exist before any result
     * arrives.
     */
    ShareController shareHelper;

    /**
     * The instance handed to ShareController in loadData.
     */
    private ShareCallback shakeListener = new ThirdPartyLoginListener(this);

    /**
     * Set to true when the stored check-in date equals today's; the shown code never sets it back
     * to false.
     */
    boolean checkedIn;

    /**
     * Non-null between onPageRefresh and the next onPageShown.
     */
    private UMShakeService shakeService = null;

    /**
     * Looks up every view, attaches one shared MeClickListener, then calls onPageRefresh. It must
     * run before loadData, which writes into these views.
     */
    @Override
    public void refreshData() {

        userInfoLayout = (RelativeLayout) meView.findViewById(R.id.user_info_ll);
        userAvatar = (CircularImage) meView.findViewById(R.id.user_avater_iv);// 头像
        moreButton = (Button) meView.findViewById(R.id.user_info_more_btn);
        nickText = (TextView) meView.findViewById(R.id.user_nick_tv);// 名称
        yunCoinText = (TextView) meView.findViewById(R.id.user_yun_coin_tv);// 云币
        dailySignLayout = meView.findViewById(R.id.user_daliy_sign_ll);// 签到
        babyManagerLayout = meView.findViewById(R.id.me_baby_manager_ll);// 宝宝管理
        shoesManagerText = (TextView) meView.findViewById(R.id.me_shoes_manager_tv);// 鞋子管理
        settingsLayout = meView.findViewById(R.id.me_settings_ll);// 系统设置
        weiboBindText = (TextView) meView.findViewById(R.id.me_bind_weibo_tv);// 微博
        tencentBindText = (TextView) meView.findViewById(R.id.me_bind_tencent_tv);// QQ
        qrCodeLayout = meView.findViewById(R.id.qr_code_ll);// 二维码
        firstEnterLayout = meView.findViewById(R.id.first_enter_ll);// 初次体验引导
        centerLayout = meView.findViewById(R.id.center);
        shoppingMallLayout = meView.findViewById(R.id.shopping_mall_rel);// 商场

        MeClickListener clickListener = new MeClickListener(this);
        userInfoLayout.setOnClickListener(clickListener);
        dailySignLayout.setOnClickListener(clickListener);
        babyManagerLayout.setOnClickListener(clickListener);
        shoesManagerText.setOnClickListener(clickListener);
        settingsLayout.setOnClickListener(clickListener);
        qrCodeLayout.setOnClickListener(clickListener);
        meView.findViewById(R.id.me_bind_weibo_ll).setOnClickListener(clickListener);
        meView.findViewById(R.id.me_bind_tencent_ll).setOnClickListener(clickListener);
        firstEnterLayout.setOnClickListener(clickListener);
        centerLayout.setOnClickListener(clickListener);
        shoppingMallLayout.setOnClickListener(clickListener);// 商场

        onPageRefresh();
    }

    /**
     * Sends a LogoutRequest for the given partner through the shared request queue while a
     * LoadingDialog shows; UnbindResponseListener receives the partner together with the response.
     * It uses requestQueue, which loadData creates.
     */
    public void showBindDialog(String partner) {

        oauthLogoutRequest = new LogoutRequest(context, requestQueue,
                new UnbindResponseListener(this, partner));
        LoadingDialog.show(context);
        oauthLogoutRequest.logout(partner);
    }

    @Override
    public void loadData() {

        context = getActivity();

        // A new ShareController is made on every loadData call, including each onPageHidden.
        shareHelper = new ShareController(getActivity(), shakeListener);

        // The Volley queue is built on the first loadData call and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        oauthBindRequest = new OAuthBindRequest(context, requestQueue, new UserInfoResponseListener(this));

        // Seconds since the epoch, passed as a string to DateUtils2.formatTimestampDate. A stored
        // "checkintime" equal to that formatted date sets checkedIn.
        long time = (System.currentTimeMillis()) / 1000;

        if (PreferenceStore.getAppString(getActivity(), "checkintime") != null) {
            if (PreferenceStore.getAppString(getActivity(), "checkintime").equals(
                    DateUtils2.formatTimestampDate("" + time))) {// 如果入口签到时间与系统时间一样
                checkedIn = true;
            }
        }

        // Reloads the user from preferences into the shared BabyApplication.currentUser. An empty
        // field leaves the text already in its view in place.
        BabyApplication.currentUser = PreferenceStore.loadUserBean(context);
        if (!TextUtils.isEmpty(BabyApplication.currentUser.getU_name())) {//昵称
            nickText.setText(BabyApplication.currentUser.getU_name());
        }

        if (!TextUtils.isEmpty(BabyApplication.currentUser.getLevel())) {//等级
            // A level of "3" is shown as LV3.
            moreButton.setText("LV" + BabyApplication.currentUser.getLevel());
        }

        if (!TextUtils.isEmpty(BabyApplication.currentUser.getCoins())) {//云币
            // Coins "12" become " 云币  12  枚".
            yunCoinText.setText(" 云币  " + BabyApplication.currentUser.getCoins() + "  枚");
        }

        // The bind labels read currentUser, so this follows the reload above.
        refreshBindStatus();
        // 显示用户头像
        if (!TextUtils.isEmpty(BabyApplication.currentUser.getU_pic())) {
            // The default boy picture is used while loading, for an empty URI and on failure. With
            // an empty picture field no load starts at all.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.user_default_boy)
                    .showImageForEmptyUri(R.drawable.user_default_boy)
                    .showImageOnFail(R.drawable.user_default_boy).build();

            BabyApplication.getImageLoader().displayImage(BabyApplication.currentUser.getU_pic(), userAvatar, options);
        }
    }

    protected void showShareDialog() {
        // A new SignInDialog is made only when none exists or the last one is closed, so repeated
        // calls do not stack dialogs. It receives the check-in flag and the coin TextView.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = new SignInDialog();
            shareDialog.show(context, checkedIn,
                    new ShakeVibrateToggleListener(this), yunCoinText);
        }
    }

    @Override
    public void onPageShown() {

        // Unregisters and drops the shake service; onDestroyView calls this too.
        if (shakeService != null) {
            shakeService.unregisterShakeListener(getActivity());
            shakeService = null;
        }
    }

    @Override
    public void onPageHidden() {
        // Hiding the page reloads the user data and recreates the helpers in loadData.
        loadData();
    }

    // 绑定状态
    public void refreshBindStatus() {
        // A non-empty status marks the account as bound and stores the status. Otherwise the
        // stored status becomes "", so neither field is null after this runs.
        if (!TextUtils.isEmpty(BabyApplication.currentUser.getWb_status())) {
            weiboBindText.setText("已绑定");
            weiboStatus = BabyApplication.currentUser.getWb_status();
        } else {
            weiboStatus = "";
            weiboBindText.setText("未绑定");
        }

        if (!TextUtils.isEmpty(BabyApplication.currentUser.getQq_status())) {
            tencentBindText.setText("已绑定");
            qqStatus = BabyApplication.currentUser.getQq_status();
        } else {
            qqStatus = "";
            tencentBindText.setText("未绑定");
        }
    }

    @Override
    public void onPageRefresh() {
        /** 加速度传感设置 */
        shakeService = UMShakeServiceFactory.getShakeService("com.umeng.share");

        // Same check-in test as in loadData, run again each time shaking is set up.
        long time = (System.currentTimeMillis()) / 1000;

        if (PreferenceStore.getAppString(getActivity(), "checkintime") != null) {
            if (PreferenceStore.getAppString(getActivity(), "checkintime").equals(
                    DateUtils2.formatTimestampDate("" + time))) {// 如果入口签到时间与系统时间一样
                checkedIn = true;
            }
        }

        // Shake events go to ShakeStrategy, which holds this fragment.
        shakeService.registerShake(getActivity(), new ShakeStrategy(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: refreshData binds the views that loadData then fills.
        refreshData();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the share helper without checking the request code.
        shareHelper.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied.
        meView = inflater.inflate(R.layout.me_fragment, null);

        return meView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the shake listener before the view is torn down.
        onPageShown();

        super.onDestroyView();
    }
}
