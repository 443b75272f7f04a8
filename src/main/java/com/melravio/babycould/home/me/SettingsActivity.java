/*
 * Runs the settings screen: it binds the toggles and buttons, fills the toggles from stored
 * preferences, and hands checked changes and clicks to SettingsCheckedListener and
 * SettingsClickListener. The gesture-password toggle is recomputed from stored data each time the
 * screen resumes, so it reflects a pattern set or cleared elsewhere. submitFeedback sends the
 * message-disturb setting and initOfflineMap sends a logout request. Both go through a Volley
 * queue and report to their own callback classes.
 */
package com.melravio.babycould.home.me;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.toolbox.Volley;
import com.melravio.babycould.R;
import com.melravio.babycould.api.DisturbRequest;
import com.melravio.babycould.api.LogoutApi;
import com.melravio.babycould.base.BaseSwipeFragmentActivity;
import com.melravio.babycould.utils.PreferenceStore;
import com.melravio.babycould.widget.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class SettingsActivity extends BaseSwipeFragmentActivity {
    private TextView titleView;
    private View backView;
    //开启新消息通知
    ToggleButton newMsgToggle;

    //开启声音
    private ToggleButton soundToggle;
    //开启震动
    private ToggleButton vibrationToggle;

    //开启手势密码
    private ToggleButton gesturePassToggle;
    //退出登录
    private Button exitButton;

    private DisturbRequest feedbackRequest;
    private LogoutApi offlineMapRequest;
    private boolean gesturePassSet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_activity);

        initViews();
        initData();
        initToggles();
    }

    /**
     * The gesture toggle is checked only when a phone is stored and a non-empty lock pattern
     * exists under that phone as key; a missing phone leaves it unchecked.
     */
    private void initToggles() {
        String phone;
        String phonePattern;
        gesturePassSet = false;
        phone = PreferenceStore.getAppString(activityContext, "phone");

        if (phone != null && !phone.equals("")) {
            phonePattern = PreferenceStore.getLockPref(activityContext, phone);
            if (phonePattern != null && !phonePattern.equals("")) {
                gesturePassSet = true;
            }
        }

        if (gesturePassSet) {
            gesturePassToggle.setChecked(true);
        } else {
            gesturePassToggle.setChecked(false);
        }

        // A single listener instance serves all four toggles; Android passes it the changed
        // button, which is how it can tell them apart.
        SettingsCheckedListener settingsCheckedListener = new SettingsCheckedListener(SettingsActivity.this);
        newMsgToggle.setOnCheckedChangeListener(settingsCheckedListener);
        soundToggle.setOnCheckedChangeListener(settingsCheckedListener);
        vibrationToggle.setOnCheckedChangeListener(settingsCheckedListener);
        gesturePassToggle.setOnCheckedChangeListener(settingsCheckedListener);
    }

    /**
     * Relies on feedbackRequest, which initData builds, so it must not run before onCreate
     * finishes. The stored token is sent together with the three given values.
     */
    public void submitFeedback(String entity, String type, String feedback) {
        String token = PreferenceStore.getAppString(activityContext, "token");
        feedbackRequest.setDisturb(token, entity, type, feedback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化组件
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_base_title);
        backView = (ImageView) findViewById(R.id.btn_base_left);
        gesturePassToggle = (ToggleButton) findViewById(R.id.more_setting_text_gesturepass);
        //安全退出
        exitButton = (Button) findViewById(R.id.more_setting_btn_exit);
        newMsgToggle = (ToggleButton) findViewById(R.id.more_setting_isreceivernewmsg);
        soundToggle = (ToggleButton) findViewById(R.id.more_setting_isopensound);
        vibrationToggle = (ToggleButton) findViewById(R.id.more_setting_isopenvibration);
        SettingsClickListener clickListener = new SettingsClickListener(SettingsActivity.this);
        // 监听
        backView.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        findViewById(R.id.tv_setting_about).setOnClickListener(clickListener);
        findViewById(R.id.setting_textview_feedback).setOnClickListener(clickListener);
        findViewById(R.id.offline_map_layout).setOnClickListener(clickListener);
    }

    /**
     * Shows the loading dialog and replaces requestQueue with a new Volley queue before sending
     * the logout request; LogoutResultCallback receives the outcome.
     */
    public void initOfflineMap() {
        LoadingDialog.show(activityContext);
        requestQueue = Volley.newRequestQueue(activityContext);
        offlineMapRequest = new LogoutApi(activityContext, requestQueue, new LogoutResultCallback(SettingsActivity.this));
        offlineMapRequest.requestLogout();
    }

    //初始化数据
    public void initData() {
        String disturb;
        String sound;
        String vibrate;
        titleView.setText("设置");
        disturb = PreferenceStore.getAppString(activityContext, "disturb");
        sound = PreferenceStore.getPhotoStringPref(activityContext, "IS_OPEN_SOUND");
        vibrate = PreferenceStore.getPhotoStringPref(activityContext, "IS_OPEN_VIBR");
        // New-message notifications count as on only when the stored disturb value is exactly 1.
        newMsgToggle.setChecked("1".equals(disturb));
        soundToggle.setChecked("".equals(sound));
        vibrationToggle.setChecked("".equals(vibrate));

        initToggles();

        // The pool plays at most one stream at a time, on the voice-call audio stream, and
        // preloads the smsring sound.
        soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 100);
        soundPool.load(activityContext, R.raw.smsring, 0);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // This queue backs the disturb request; initOfflineMap creates another one when it is
        // called.
        requestQueue = Volley.newRequestQueue(activityContext);
        feedbackRequest = new DisturbRequest(activityContext, requestQueue, new DisturbSettingCallback(SettingsActivity.this));
    }

    /**
     * These fields are package-visible, so other classes in this package can reach them.
     */
    SoundPool soundPool;
    boolean ready = true;
    int streamId;
    Vibrator vibrator;
    boolean soundOn;
    boolean msgReceiveOn;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        // Re-reading the gesture state here keeps the toggle correct after the user returns from
        // another screen.
        initToggles();
    }
}
