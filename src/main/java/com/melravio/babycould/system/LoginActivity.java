/*
 * Runs the sign-in screen: phone and password login, third-party login through ShareController,
 * and a token check that follows once either kind of login reports success. onCreate fixes the
 * order of setup: a once-a-day update check, then location start, then view binding, then
 * initData, which builds the Volley queue and the request objects. attemptLogin, loginWithToken
 * and the click handlers all depend on those objects. handleLogin and handleThirdPartyLogin are
 * the public entry points for login results; a flag of 1 stores the user and hands its token to
 * HardwareVerRequest. Location updates run from onCreate until onDestroy, and the password field
 * is emptied whenever the screen stops.
 */
package com.melravio.babycould.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.HardwareVerRequest;
import com.melravio.babycould.api.LoginApi;
import com.melravio.babycould.api.LoginRequest;
import com.melravio.babycould.api.ServerConfig;
import com.melravio.babycould.api.TrialApi;
import com.melravio.babycould.base.ActivityStack;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.base.BaseFragmentActivity;
import com.melravio.babycould.base.LoginManager;
import com.melravio.babycould.base.services.CheckUpdateService;
import com.melravio.babycould.log.LogUtils;
import com.melravio.babycould.model.ThirdPartyBean;
import com.melravio.babycould.model.UserBean;
import com.melravio.babycould.share.ShareCallback;
import com.melravio.babycould.share.ShareController;
import com.melravio.babycould.utils.ActivityUiUtils;
import com.melravio.babycould.utils.CommonUtils;
import com.melravio.babycould.utils.DateTimeUtils;
import com.melravio.babycould.utils.EditTextBinder;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.CommonDialog;
import com.melravio.babycould.widget.dialog.LoadingDialog;

/**
 * 各种方式登入
 */
public class LoginActivity extends BaseFragmentActivity {
    // clear
    private View clearView;
    // edit
    private EditText phoneEdit, passwordEdit;
    // relative
    private RelativeLayout sinaLayout, qqLayout;
    // button
    private Button loginButton, registerButton, testLoginButton;
    // textView
    private TextView experienceText, findPasswordText;
    // 用户登入的请求实体类
    LoginRequest userInfoRequest;
    /**
     * Created in initData with LoginUserResponseCallback; attemptLogin sends the phone, the
     * password and BabyApplication.deviceId through it.
     */
    LoginApi loginRequest;
    /**
     * Built in initData with LoginTrialResponseCallback and shares the same request queue as
     * loginRequest.
     */
    TrialApi thirdPartyLoginRequest;
    /**
     * Replaced by a new instance on every loginWithToken call.
     */
    private HardwareVerRequest tokenLoginRequest;
    // 第三方接入的帮助类
    ShareController thirdPartyHelper;
    // 第三方接入的回调
    private ShareCallback thirdPartyListener;

    LatLng lastLocation;
    // 定位接口类
    private LocationManagerProxy locationManager;
    /**
     * Registered with locationManager in startLocation and removed from it again in stopLocation.
     */
    private AMapLocationListener locationListener;
    // 登入的进度条帮助类
    LoginManager progressHelper;
    /**
     * Set to true in initData only when the launch intent's type extra is 262; otherwise it stays
     * false.
     */
    public boolean forceLogin = false;

    /**
     * The third-party callback is made at construction, before onCreate, so it already exists when
     * initData passes it to ShareController.
     */
    public LoginActivity() {
        thirdPartyListener = new LoginThirdPartyCallback(LoginActivity.this);
    }

    /**
     * 发送请求到服务器登入的验证接口
     *
     * @param loginToken 登入时,服务器返回的token
     */
    private void loginWithToken(String loginToken) {
        // Uses the requestQueue built in initData, so it can only work after onCreate has run; the
        // callback receives the token together with this activity.
        tokenLoginRequest = new HardwareVerRequest(activityContext, requestQueue,
                new LoginHardVerResponseCallback(LoginActivity.this, loginToken));
        tokenLoginRequest.fetchHardwareVersion();
    }

    /**
     * 绑控件,设置事件
     */
    private void initViews() {
        clearView = findViewById(R.id.img_login_clear);
        phoneEdit = (EditText) findViewById(R.id.edt_login_phone);
        passwordEdit = (EditText) findViewById(R.id.edt_login_password);
        sinaLayout = (RelativeLayout) findViewById(R.id.rel_login_sina);
        qqLayout = (RelativeLayout) findViewById(R.id.rel_login_qq);
        findPasswordText = (TextView) findViewById(R.id.tv_login_findpassword);
        experienceText = (TextView) findViewById(R.id.tv_login_experience);
        loginButton = (Button) findViewById(R.id.btn_login_ok);
        registerButton = (Button) findViewById(R.id.btn_login_regist);
        testLoginButton = (Button) findViewById(R.id.btn_test_login_ok);

        // The clear icon starts hidden, and EditTextBinder takes over showing it for the phone
        // field.
        clearView.setVisibility(View.GONE);
        // 给输入框添加清理事件
        EditTextBinder.bindClearButton(phoneEdit, clearView);

        // One listener instance is shared by all six clickable views bound below.
        LoginClickListener clickListener = new LoginClickListener(LoginActivity.this);
        // 测试账号登入按钮不显示在界面上
        testLoginButton.setVisibility(View.GONE);
        // Removing the listener as well means the test button does nothing even if it is made
        // visible.
        testLoginButton.setOnClickListener(null);

        loginButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        sinaLayout.setOnClickListener(clickListener);
        qqLayout.setOnClickListener(clickListener);
        findPasswordText.setOnClickListener(clickListener);
        experienceText.setOnClickListener(clickListener);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing type extra yields -1, which matches no case, so no hint is shown and
        // forceLogin stays false. Example: type 9 shows the login_conflict hint, and type 262 only
        // sets forceLogin.
        switch (intent.getIntExtra("type", -1)) {
            case 0:
                new CommonDialog().showHintDialog(activityContext, null, "",
                        "确认", "", activityContext.getResources()
                        .getString(R.string.login_token_timeout), 0, 0, 1);
                break;
            // 重复登录
            case 9:
                new CommonDialog().showHintDialog(activityContext, null, "",
                        "确认", "", activityContext.getResources()
                        .getString(R.string.login_conflict), 0, 0, 1);
                break;
            case 262:
                forceLogin = true;
                break;
        }
        // Needs thirdPartyListener, which the constructor has already created.
        thirdPartyHelper = new ShareController(activityContext, thirdPartyListener);
        progressHelper = new LoginManager(LoginActivity.this, true);
        // Must exist before the two API objects below, which share it, and before any
        // loginWithToken call.
        requestQueue = Volley.newRequestQueue(activityContext);
        loginRequest = new LoginApi(activityContext, requestQueue, new LoginUserResponseCallback(LoginActivity.this));
        thirdPartyLoginRequest = new TrialApi(activityContext, requestQueue,
                new LoginTrialResponseCallback(LoginActivity.this));
    }

    /**
     * 登入验证
     */
    final void attemptLogin() {
        // Nothing is sent unless every field check passes; the loading dialog appears just before
        // the request.
        if (validateInput()) {
            LoadingDialog.show(activityContext);
            loginRequest.requestLogin(phoneEdit.getText().toString(),
                    passwordEdit.getText().toString(), BabyApplication.deviceId);
        }
    }

    /**
     * 验证用户的输入是否正确
     *
     * @return true 验证成功 false 验证失败
     */
    private boolean validateInput() {
        // Checks run in order: empty phone, empty password, then phone format. Only the first
        // failure is toasted and focused. Whitespace-only input counts as empty because of trim.
        // Example: an empty phone and an empty password show only phone_none.
        boolean Flag = false;
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(LoginActivity.this, R.string.phone_none);
            ActivityUiUtils.requestFocusDelayed(activityContext, phoneEdit);
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(LoginActivity.this, R.string.input_password);
            ActivityUiUtils.requestFocusDelayed(activityContext, passwordEdit);
        } else if (!CommonUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
            ActivityUiUtils.showToastRes(LoginActivity.this, R.string.phone_error);
            ActivityUiUtils.requestFocusDelayed(activityContext, phoneEdit);
        } else {
            Flag = true;
        }
        return Flag;
    }

    /**
     * 检查更新
     */
    private void checkVersionUpdate() {
        // Runs the update check at most once per day. Any stored value other than today's date
        // triggers it. Example: the stored date is yesterday's, so today's date is written and
        // CheckUpdateService starts; a later launch on the same day finds the two equal and skips
        // the check.
        String date = DateTimeUtils.getTodayDate();
        String lastDay = PreferenceStore.getAppString(activityContext, "check_version");
        if (!date.equals(lastDay)) {
            // The date is saved before the service starts, so the day counts as checked whatever
            // the service then does.
            PreferenceStore.putStringPref(activityContext, "check_version", date);
            Intent checkIntent = new Intent(activityContext, CheckUpdateService.class);
            // The same Intent is also kept in the app-wide sharedData map under the key
            // CheckService.
            BabyApplication.sharedData.put("CheckService", checkIntent);
            startService(checkIntent);
        }
    }

    /**
     * 处理登入的结果
     */
    public void handleLogin(UserBean user) {
        // Only flag 1 proceeds, and the user is saved before the token check. Flag 0 and any other
        // value do nothing here; a null user shows login_failed.
        if (user != null) {
            switch (user.flag) {
                case 0:
                    break;
                case 1:
                    PreferenceStore.saveUser(activityContext, user);
                    loginWithToken(user.getToken());
                    break;
            }
        } else {
            ActivityUiUtils.showToastRes(activityContext, R.string.login_failed);
        }
    }

    /**
     * 处理第三方登录
     */
    public void handleThirdPartyLogin(UserBean user, ThirdPartyBean thirdPartyBean) {
        if (user != null) {
            switch (user.flag) {
                case 0:
                    break;
                case 1:
                    // A user with a phone number continues as a password login does. A user
                    // without one is sent to FillUserInfoActivity with both beans, and nothing is
                    // saved first.
                    if (!TextUtils.isEmpty(user.getMobi())) {
                        PreferenceStore.saveUser(activityContext, user);
                        loginWithToken(user.getToken());
                    } else {
                        // mobi为空 去补全手机号
                        Intent intent = new Intent(activityContext, FillUserInfoActivity.class);
                        intent.putExtra("user", user);
                        intent.putExtra("thirdBean", thirdPartyBean);
                        ActivityUiUtils.startActivityWithAnim(LoginActivity.this, intent);
                    }
                    break;
            }
        } else {
            ActivityUiUtils.showToastRes(activityContext, R.string.login_failed);
        }
    }

    @Override
    public void closeAllActivities() {
        super.closeAllActivities();
        // After the base behaviour runs, every activity tracked by ActivityStack is finished as
        // well.
        ActivityStack.getInstance().finishAllActivities((Context) LoginActivity.this);
    }

    /**
     * 开发模式下提示当前使用的接口环境
     */
    protected void initJPush() {
        // Reports the API environment only when LogUtils.enabled is set. The base URL is compared
        // with one fixed test host, and any other value is reported as the main API.
        if (LogUtils.enabled) {
            String baseUrl = ServerConfig.getBaseUrl();
            if (TextUtils.equals(baseUrl, "http://appapi.example:8030")) {
				ActivityUiUtils.showToastRes(activityContext, R.string.login_test_api);
			} else {
				ActivityUiUtils.showToastRes(activityContext, R.string.login_main_api);
			}
        }
    }

    /**
     * 定位
     */
    public void startLocation() {
        // The manager is created and registered only while locationManager is null, so a call
        // while it exists registers nothing new.
        locationListener = new LocationListener(LoginActivity.this);
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(activityContext);
            // Asks the lbs provider for updates with a 2000 ms minimum interval and a 10 m minimum
            // distance.
            locationManager.requestLocationData("lbs", 2000, 10, locationListener);
        }
    }

    /**
     * 销毁定位
     */
    public void stopLocation() {
        // Unregisters the listener before destroying the manager, then nulls the field so a later
        // startLocation builds a fresh one; when already stopped, it only resets the field.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager.destory();
        }
        locationManager = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ShareController so the third-party login flow receives it.
        thirdPartyHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_login_activity);
        // checkVersionUpdate and startLocation need only the context; initData builds the request
        // objects that the handlers bound in initViews rely on, so login clicks work only after
        // onCreate returns.
        checkVersionUpdate();
        startLocation();
        initViews();
        initData();
        // Clears the app-wide paused flag whenever the login screen is created.
        BabyApplication.isPaused = false;
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the base teardown runs.
        stopLocation();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 登入界面返回键退出应用
            ActivityStack.getInstance().finishAllActivities((Context) LoginActivity.this);
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back, a stored phone number refills the field; an empty
        // stored value leaves the current text as it is.
        String phone = PreferenceStore.getAppString(this, "phone");
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    protected void onStop() {
        // 离开界面后清除密码
        passwordEdit.setText("");
        super.onStop();
    }

}
